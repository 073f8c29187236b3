// Stand-in for the ticket printer library: the kinds of print job.
package com.print;

public enum TipoTrabajos {
	DOCUMENT("DOCUMENT");

	private final String tipo;

	TipoTrabajos(String tipo) {
		this.tipo = tipo;
	}

	public String getTipo() {
		return tipo;
	}
}
