/*
 * Offers only reads of ClienteLiquidacion: a lookup by titular id and a Filtro-driven raw List,
 * with no save, update or delete.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ClienteLiquidacion;

import java.util.List;

public interface ClienteLiquidacionDao {


	public ClienteLiquidacion buscarCliente(Long idTitular);

    public List listarTodos(Filtro filtro);
		

}
