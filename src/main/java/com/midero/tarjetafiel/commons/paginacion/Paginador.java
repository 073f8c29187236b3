package com.midero.tarjetafiel.commons.paginacion;

import java.io.Serializable;
import java.util.List;

/**
 * Page request and answer of a paged listing: pagina (from 1) and cantidadRegistros (rows a page)
 * in; cantidadPaginas and result out.
 */
public class Paginador implements Serializable {

	private static final long serialVersionUID = 1L;

	private int pagina = 1;
	private int cantidadRegistros;
	private int cantidadPaginas;
	private List result;

	public int getPagina() {
		return pagina;
	}

	public void setPagina(int pagina) {
		this.pagina = pagina;
	}

	public int getCantidadRegistros() {
		return cantidadRegistros;
	}

	public void setCantidadRegistros(int cantidadRegistros) {
		this.cantidadRegistros = cantidadRegistros;
	}

	public int getCantidadPaginas() {
		return cantidadPaginas;
	}

	public void setCantidadPaginas(int cantidadPaginas) {
		this.cantidadPaginas = cantidadPaginas;
	}

	public List getResult() {
		return result;
	}

	public void setResult(List result) {
		this.result = result;
	}
}
