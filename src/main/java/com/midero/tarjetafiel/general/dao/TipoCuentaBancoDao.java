/*
 * Declares persistence operations for TipoCuentaBanco records. Its only listing method takes no
 * criteria, so narrowing the results is left to the caller.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.general.negocio.TipoCuentaBanco;

import java.util.List;

public interface TipoCuentaBancoDao {

	public void grabarTipoCuentaBanco(TipoCuentaBanco tipoCuentaBanco);

	public TipoCuentaBanco buscarTipoCuentaBanco(Long tipoCuentaBancoId);

	public void borrarTipoCuentaBanco(Long tipoCuentaBancoId);

	public void borrarTipoCuentaBanco(TipoCuentaBanco tipoCuentaBanco);

	public List listarTodos();

	public void actualizarTipoCuentaBanco(TipoCuentaBanco tipoCuentaBanco);
	

}
