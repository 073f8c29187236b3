/*
 * Service interface for individual evaluation that declares no methods.
 */
package com.midero.tarjetafiel.evaluacion.service;

public interface IndividuoEvaluacionService {
}
