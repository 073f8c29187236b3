/*
 * Manual entry point that parses one fixed payment file through ArchivoCobroExterno.parserArchivo
 * and ignores any command-line arguments.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

import java.io.File;

public class Main {
	public static void main(String[] args) {
		//Probando Archivos de Pago Facil
		ArchivoCobroExterno archivoPagoFacil = new ArchivoCobroExterno();
		archivoPagoFacil.parserArchivo(new File("C:\\Documents and Settings\\usuario\\My Documents\\proyectos\\cobros\\3419_1_A90060181C.TXT"));
	}
}
