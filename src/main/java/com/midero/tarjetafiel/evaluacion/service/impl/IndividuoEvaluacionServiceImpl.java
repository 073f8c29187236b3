/*
 * Concrete IndividuoEvaluacionService that declares no fields or methods of its own.
 */
package com.midero.tarjetafiel.evaluacion.service.impl;

import com.midero.tarjetafiel.evaluacion.service.IndividuoEvaluacionService;

public class IndividuoEvaluacionServiceImpl implements IndividuoEvaluacionService {
}
