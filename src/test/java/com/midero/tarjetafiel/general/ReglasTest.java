/*
 * Exercises the evaluation-rule catalog. A scheme and a rule each go through Crud.recorrer, given
 * a field name and a new value. Then a second scheme and rule are handed to genericDao.guardar, so
 * that a scheme-rule link can point at both before it goes through the same helper.
 */
package com.midero.tarjetafiel.general;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.Esquema;
import com.midero.tarjetafiel.general.negocio.EsquemaRegla;
import com.midero.tarjetafiel.general.negocio.Regla;

/** Esquemas de evaluacion, reglas y reglas de cada esquema. */
public class ReglasTest {

	@Test
	public void esquemasYReglas() throws Exception {
		Esquema esquema = new Esquema();
		esquema.setDescripcion("ESQUEMA H11");
		esquema.setActiva("S");
		Crud.recorrer("esquemaService", esquema, "activa", "N");
		Regla regla = new Regla();
		regla.setDescripcion("INGRESO MINIMO H11");
		regla.setActiva("S");
		Crud.recorrer("reglaService", regla, "descripcion", "ANTIGUEDAD H11");

		IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");
		// The link refers to this scheme and to the rule below, so both go through
		// genericDao.guardar before the EsquemaRegla is built and passed to Crud.recorrer.
		Esquema deLaRegla = new Esquema();
		deLaRegla.setDescripcion("ESQUEMA H11 B");
		genericDao.guardar(deLaRegla);
		Regla otra = new Regla();
		otra.setDescripcion("EDAD H11");
		genericDao.guardar(otra);
		EsquemaRegla esquemaRegla = new EsquemaRegla();
		esquemaRegla.setEsquema(deLaRegla);
		esquemaRegla.setRegla(otra);
		esquemaRegla.setActiva("S");
		esquemaRegla.setEsManual("N");
		esquemaRegla.setPonderacion(Integer.valueOf(10));
		Crud.recorrer("esquemaReglaService", esquemaRegla, "ponderacion", Integer.valueOf(20));
	}
}
