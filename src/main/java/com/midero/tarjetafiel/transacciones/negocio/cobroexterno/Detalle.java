/*
 * Builds one payment detail from three lines passed as registro5, registro6 and registro7. Each
 * line is parsed by fixed columns into its own record object, and each reconstruction is printed
 * to standard output. The three parsers are independent, and each replaces only its own field, so
 * toString works only after all three have run.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

public class Detalle {

	private InfoDetallada infoDetallada;
	private CodigoBarra codigoBarra;
	private DetalleInstrumentos detalleInstrumentos;
	 
	
	public void parserDetalle(String registro5, String registro6, String registro7)
	{
		parserInfoDetallada(registro5);
		parsercodigoBarra(registro6);
		parserdetalleInstrumentos(registro7);
	}
	
	public void parserInfoDetallada(String reg5){
		infoDetallada = new InfoDetallada();
		infoDetallada.setRecordCode(reg5.substring(0, 1));
		infoDetallada.setRecordSequence(reg5.substring(1, 6));
		infoDetallada.setTransactionCode(reg5.substring(6, 8));
		infoDetallada.setWorkDate(reg5.substring(8, 16));
		infoDetallada.setTransferDate(reg5.substring(16, 24));
		infoDetallada.setAccountNumber(reg5.substring(24, 45));
		infoDetallada.setCurrencyCode(reg5.substring(45, 48));
		infoDetallada.setAmount(reg5.substring(48, 58));
		infoDetallada.setTerminalId(reg5.substring(58, 64));
		infoDetallada.setPaymentDate(reg5.substring(64, 72));
		infoDetallada.setPaymentTime(reg5.substring(72, 76));
		// The terminal sequence number takes everything from index 76 to the end, so its length
		// follows the line's length.
		infoDetallada.setTermSeqNumber(reg5.substring(76, reg5.length()));
		System.out.println(infoDetallada.toStringFile());
	}

	public void parsercodigoBarra(String	reg6){
		codigoBarra = new CodigoBarra();
		codigoBarra.setRecordCode(reg6.substring(0, 1));
		// un último carácter 's' u 'o' se toma como código de tipo
		if(reg6.charAt(reg6.length()-1)=='s' || reg6.charAt(reg6.length()-1)=='o'){
			// With a type letter present, the barcode spans index 1 to the last character and the
			// type code runs from index 80 to the end. For an 81-character line the type code is
			// just the final letter, and a line shorter than 80 throws.
			codigoBarra.setBarcode(reg6.substring(1, reg6.length()-1));
			codigoBarra.setTypeCode(reg6.substring(80, reg6.length()));
		}else{
			// Without a type letter the barcode is everything after the code and the type code is
			// empty, so toStringFile appends nothing for it.
			codigoBarra.setBarcode(reg6.substring(1, reg6.length()));
			codigoBarra.setTypeCode("");
		}
		System.out.println(codigoBarra.toStringFile());
	}
	
	public void parserdetalleInstrumentos(String reg7){
		detalleInstrumentos = new DetalleInstrumentos();			
		detalleInstrumentos.setRecordCode(reg7.substring(0, 1));		
		detalleInstrumentos.setCurrencyCode(reg7.substring(1, 4));
		detalleInstrumentos.setPayInstrument(reg7.substring(4, 5));
		// The payment instrument's barcode is a fixed 80 characters at 5–85 and the amount takes
		// the rest, so a line under 85 characters throws.
		detalleInstrumentos.setCodeBarPayInst(reg7.substring(5, 85));
		detalleInstrumentos.setAmount(reg7.substring(85, reg7.length()));
		System.out.println(detalleInstrumentos.toStringFile());
	}


	public InfoDetallada getInfoDetallada() {
		return infoDetallada;
	}


	public void setInfoDetallada(InfoDetallada infoDetallada) {
		this.infoDetallada = infoDetallada;
	}


	public CodigoBarra getCodigoBarra() {
		return codigoBarra;
	}

	public void setCodigoBarra(CodigoBarra codigoBarra) {
		this.codigoBarra = codigoBarra;
	}

	public DetalleInstrumentos getDetalleInstrumentos() {
		return detalleInstrumentos;
	}


	public void setDetalleInstrumentos(DetalleInstrumentos detalleInstrumentos) {
		this.detalleInstrumentos = detalleInstrumentos;
	}

	@Override
	public String toString(){
		
		String retorno="";
		// Throws NullPointerException unless the parsers or setters have populated all three
		// parts.
		retorno = infoDetallada.toString()+codigoBarra.toString()+detalleInstrumentos.toString();
		return retorno;
	}	
	
}
