/*
 * Declares no methods, so a caller typed with it can't call buscarEvaIndividuos.
 */
package com.midero.tarjetafiel.evaluacion.dao;

public interface IndividuoEvaluacionDao {
}
