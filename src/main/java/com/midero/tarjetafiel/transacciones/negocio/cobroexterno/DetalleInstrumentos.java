/*
 * Holds a payment-instrument detail line as five text fields. toStringFile appends currencyCode,
 * payInstrument, codeBarPayInst and amount to whatever Registro.toStringFile returns, and toString
 * lists those four fields for logging.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

/**
 * Registro de detalle de instrumentos de pago del archivo de cobro externo.
 */
public class DetalleInstrumentos extends Registro{
	private String currencyCode;
	private String payInstrument; 
	private String codeBarPayInst;
    private String amount;
	private String filler;
	
	
	public String getCurrencyCode() {
		return currencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public String getPayInstrument() {
		return payInstrument;
	}
	public void setPayInstrument(String payInstrument) {
		this.payInstrument = payInstrument;
	}
	public String getCodeBarPayInst() {
		return codeBarPayInst;
	}
	public void setCodeBarPayInst(String codeBarPayInst) {
		this.codeBarPayInst = codeBarPayInst;
	}
	
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	public String getFiller() {
		return filler;
	}
	public void setFiller(String filler) {
		this.filler = filler;
	}
	
	public String toStritoStringFileng(){
		
		return 
		super.getRecordCode().toString()+
		currencyCode+
		payInstrument +
		codeBarPayInst+
		amount;
	
	}
	
	/**
	 * DetalleCajero and DetalleRedLink start their lines from getRecordCode, but this line starts
	 * from the superclass toStringFile, so any change to Registro.toStringFile also changes the
	 * start of this line. The fields are joined with no separator, and an unset field becomes the
	 * text null.
	 */
	@Override
	public String toStringFile(){
		return 
		super.toStringFile()+
		currencyCode+
		payInstrument +
		codeBarPayInst+
		amount;
	}
	
	@Override
	public String toString() {
		String retorno;
		retorno="*****************DetalleInstrumentos***********************\n";
		retorno+="-currencyCode: "+currencyCode+"\n";
		retorno+="-payInstrument: "+payInstrument+"\n";
		retorno+="-codeBarPayInst: "+codeBarPayInst+"\n";
		retorno+="-amount: "+amount+"\n";
		
		return retorno;
		
		
	}

}
