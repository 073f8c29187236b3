/*
 * Holds the detailed information line for one payment as twelve text fields covering sequence,
 * transaction code, dates, account, currency, amount, terminal and time. toStringFile rebuilds the
 * line by putting the Registro record code first and then eleven of the fields in declaration
 * order. toString prints the same eleven fields as labelled lines. Values are stored and written
 * back unchanged as strings.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

/**
 * Registro de informacion detallada de un pago del archivo de cobro externo.
 */

public class InfoDetallada extends Registro{
	/**
	 * recordSequence and the other numeric-looking fields, such as amount and termSeqNumber, stay
	 * strings, so leading zeros survive a read-write round trip. No arithmetic is possible on them
	 * without converting them first.
	 */
	private String recordSequence; 
	private String transactionCode; 
	private String workDate;
    private String transferDate;
	private String accountNumber; 
	private String currencyCode; 
	private String amount;
	private String terminalId;
	private String paymentDate;
	private String paymentTime;
	private String termSeqNumber;
	private String filler;
	
	
	
	public String getRecordSequence() {
		return recordSequence;
	}
	public void setRecordSequence(String recordSequence) {
		this.recordSequence = recordSequence;
	}
	
	public String getTransactionCode() {
		return transactionCode;
	}
	public void setTransactionCode(String transactionCode) {
		this.transactionCode = transactionCode;
	}
	public String getWorkDate() {
		return workDate;
	}
	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}
	public String getTransferDate() {
		return transferDate;
	}
	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getTerminalId() {
		return terminalId;
	}
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
	public String getPaymentDate() {
		return paymentDate;
	}
	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}
	public String getPaymentTime() {
		return paymentTime;
	}
	public void setPaymentTime(String paymentTime) {
		this.paymentTime = paymentTime;
	}
	public String getTermSeqNumber() {
		return termSeqNumber;
	}
	public void setTermSeqNumber(String termSeqNumber) {
		this.termSeqNumber = termSeqNumber;
	}
	public String getFiller() {
		return filler;
	}
	public void setFiller(String filler) {
		this.filler = filler;
	}
	
	
	/**
	 * The output is plain concatenation, so every field's position depends on the lengths of all
	 * the fields before it. With a one-character record code and a five-character recordSequence,
	 * transactionCode starts at index 6; one character missing from recordSequence moves
	 * transactionCode and everything after it one place left. A null field is written as the four
	 * characters null.
	 */
	@Override
	public String toStringFile(){
		return 
		super.getRecordCode().toString()+
		recordSequence +
		transactionCode+
		workDate+
		transferDate+
		accountNumber+
		currencyCode+
		amount+
		terminalId+
		paymentDate+
		paymentTime+
		termSeqNumber;
	}
	
	/**
	 * Each line is "name: value" followed by a newline, built with += on a String; fields never
	 * set show as null.
	 */
	@Override
	public String toString() {
		String retorno;
		retorno="*****************ColaLote***********************\n";
		retorno+="-recordSequence: "+recordSequence+"\n";
		retorno+="-transactionCode: "+transactionCode+"\n";
		retorno+="-workDate: "+workDate+"\n";
		retorno+="-transferDate: "+transferDate+"\n";
		retorno+="-accountNumber: "+accountNumber+"\n";
		retorno+="-currencyCode: "+currencyCode+"\n";
		retorno+="-amount: "+amount+"\n";
		retorno+="-terminalId: "+terminalId+"\n";
		retorno+="-paymentDate: "+paymentDate+"\n";
		retorno+="-paymentTime: "+paymentTime+"\n";
		retorno+="-termSeqNumber: "+termSeqNumber+"\n";
		
		return retorno;
		
		
	}

}
