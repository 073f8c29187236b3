package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

/**
 * Base of the records of an external collection file: the record code opens each line.
 */
public class Registro {

	private String recordCode;

	public String getRecordCode() {
		return recordCode;
	}

	public void setRecordCode(String recordCode) {
		this.recordCode = recordCode;
	}

	/** The record as a line of the file (the record code, empty when unset); subclasses append their fields. */
	public String toStringFile() {
		return recordCode == null ? "" : recordCode;
	}
}
