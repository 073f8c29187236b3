/*
 * Passes plan listing and image storage straight through to PlanProcesoEmailDao, which must be
 * injected through the setter before either call.
 */
package com.midero.tarjetafiel.planificadoremail.service.impl;

import com.midero.tarjetafiel.planificadoremail.dao.PlanProcesoEmailDao;
import com.midero.tarjetafiel.planificadoremail.exception.ImagenEmailException;
import com.midero.tarjetafiel.planificadoremail.exception.PlanProcesoEmailException;
import com.midero.tarjetafiel.planificadoremail.negocio.ImagenEmail;
import com.midero.tarjetafiel.planificadoremail.service.PlanProcesoEmailService;

import java.util.List;

public class PlanProcesoEmailServiceImpl implements PlanProcesoEmailService {

	private PlanProcesoEmailDao planProcesoEmailDao;
	
	public List findAll() throws PlanProcesoEmailException {
		
		return this.planProcesoEmailDao.findAll();
	}

	public PlanProcesoEmailDao getPlanProcesoEmailDao() {
		return planProcesoEmailDao;
	}

	public void setPlanProcesoEmailDao(PlanProcesoEmailDao planProcesoEmailDao) {
		this.planProcesoEmailDao = planProcesoEmailDao;
	}

	/**
	 * Always returns true. A failure can only show up as an exception thrown by the DAO call,
	 * which is not caught here.
	 */
	public Boolean grabarImagenEmail(ImagenEmail imagenEmail)throws ImagenEmailException {
		Boolean resultado = true;
		planProcesoEmailDao.grabarImagenEmail(imagenEmail);
		return resultado;
	}
	

}
