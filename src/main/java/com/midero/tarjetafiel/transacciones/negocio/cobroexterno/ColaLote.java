/*
 * Holds a batch trailer record as raw strings, keeping the count, amount and batch-count fields as
 * text. It renders them as a fixed-width line or as a labelled dump.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

public class ColaLote extends Registro{
	
	private String createdDate;
	private String batchNumber;
	private String batchPaymentCount;
	private String batchPaymentAmount;
	
	/**
	 * The numeric and alphanumeric fillers are kept separately, and only the numeric one takes
	 * part in both renderings.
	 */
	private String fillerNum;
	private String batchCount;
	private String fillerAlf;
	
	
	public String getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public String getBatchNumber() {
		return batchNumber;
	}
	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}
	public String getBatchPaymentCount() {
		return batchPaymentCount;
	}
	public void setBatchPaymentCount(String batchPaymentCount) {
		this.batchPaymentCount = batchPaymentCount;
	}
	public String getBatchPaymentAmount() {
		return batchPaymentAmount;
	}
	public void setBatchPaymentAmount(String batchPaymentAmount) {
		this.batchPaymentAmount = batchPaymentAmount;
	}
	public String getFillerNum() {
		return fillerNum;
	}
	public void setFillerNum(String fillerNum) {
		this.fillerNum = fillerNum;
	}
	public String getBatchCount() {
		return batchCount;
	}
	public void setBatchCount(String batchCount) {
		this.batchCount = batchCount;
	}
	public String getFillerAlf() {
		return fillerAlf;
	}
	public void setFillerAlf(String fillerAlf) {
		this.fillerAlf = fillerAlf;
	}
	
	@Override
	public String toStringFile() {
	
		// Appends the fields after the base rendering in declared order, from date to batch count.
		// fillerAlf is left out, and any unset field appears as the word null.
		return super.toStringFile()+createdDate+batchNumber+batchPaymentCount+batchPaymentAmount+fillerNum+batchCount;
	}
	
	@Override
	public String toString(){
		// Builds one labelled line per field. With all fields unset every value reads null, and
		// the method itself never throws.
		String retorno = "*****************ColaLote***********************\n";
		retorno = retorno + "-createdDate: "+createdDate+"\n";
		retorno = retorno + "-createdDate: "+createdDate+"\n";
		retorno = retorno + "-batchNumber: "+batchNumber+"\n";
		retorno = retorno + "-batchPaymentCount: "+batchPaymentCount+"\n";
		retorno = retorno + "-batchPaymentAmount: "+batchPaymentAmount+"\n";
		retorno = retorno + "-fillerNum: "+fillerNum+"\n";
		retorno = retorno + "-batchCount: "+batchCount+"\n";
		return retorno;
	}
}
