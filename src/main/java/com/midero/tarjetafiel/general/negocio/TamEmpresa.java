/*
 * Company-size catalogue entry holding an id and a description, exposed to Negocio as getId and
 * getLabel. The no-argument constructor starts with id 0 and an empty description.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class TamEmpresa implements Negocio {
	private Long idTamanioEmp = new Long(0);
	private String descripcion = "";

	public TamEmpresa() {
	}

	public TamEmpresa(Long id) {
		idTamanioEmp = id;
	}

	public Long getId() {
		return idTamanioEmp;
	}
	public Long getIdTamanioEmp() {
		return idTamanioEmp;
	}
	public void setIdTamanioEmp(Long idTamanioEmp) {
		this.idTamanioEmp = idTamanioEmp;
	}
	public String getLabel() {
		return descripcion;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof TamEmpresa) {
			TamEmpresa aux = (TamEmpresa) obj;
			// Equality uses Long.equals on the other entry's id. Descriptions are ignored, so id 3
			// equals id 3 whatever the labels say.
			if (aux.getId().equals(idTamanioEmp))
				result = true;
		}
		return result;
	}
}
