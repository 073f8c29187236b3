/*
 * Saves two accounts of the older chart of accounts through genericDao and reads them with the
 * filtered list and with the lookup by numeroImputa. The lookup returns null for an unknown key.
 */
package com.midero.tarjetafiel.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.viejo.PlanCuenta;
import com.midero.tarjetafiel.general.service.viejo.PlanCuentaService;

/** Plan de cuentas anterior (lista y lectura). */
public class PlanCuentaTest {

	@Test
	public void planDeCuentas() throws Exception {
		// The numeroImputa of each account is only known after the helper saves it, and the
		// lookups below depend on it.
		PlanCuenta caja = cuenta(91101L, "CAJA H11");
		PlanCuenta banco = cuenta(91102L, "BANCO H11");
		PlanCuentaService servicio = (PlanCuentaService) Contexto.bean("planCuentaService");
		// Filtering on both the title and the account number matches only CAJA H11.
		Filtro filtro = new Filtro("titulo", Crud.IGUAL, "CAJA H11");
		filtro.agregarCampoOperValor("numeroContable", Crud.IGUAL, Long.valueOf(91101));
		List lista = servicio.getPlanCuentas(filtro);
		assertEquals(1, lista.size());
		assertEquals(caja.getNumeroImputa(), ((PlanCuenta) lista.get(0)).getNumeroImputa());
		assertEquals("BANCO H11", servicio.leerPlanCuenta(banco.getNumeroImputa()).getTitulo());
		// An unknown numeroImputa returns null rather than throwing.
		assertNull(servicio.leerPlanCuenta(Long.valueOf(-91)));
	}

	/**
	 * Saves an enabled account straight through genericDao and returns it with its assigned key.
	 */
	private static PlanCuenta cuenta(long numeroContable, String titulo) {
		PlanCuenta cuenta = new PlanCuenta();
		cuenta.setNumeroContable(Long.valueOf(numeroContable));
		cuenta.setTitulo(titulo);
		cuenta.setHabilitada(Character.valueOf('S'));
		((IGenericDao) Contexto.bean("genericDao")).guardar(cuenta);
		return cuenta;
	}
}
