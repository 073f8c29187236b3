/*
 * Holds the file trailer record as raw untrimmed strings, filled column by column from the trailer
 * line. Counts and amounts are kept as text rather than numbers.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

public class ColaArchivo extends Registro{

	private String createdDate;
	/**
	 * Totals stay as the raw text cut from the line, and nothing in this class checks them against
	 * the parsed batches.
	 */
	private String totalBatches;
	private String filePaymentCount;
	private String filePaymentAmount;
	private String fillerNum;
	private String fileCount;
	private String fillerAlf;
	
	
	public String getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public String getTotalBatches() {
		return totalBatches;
	}
	public void setTotalBatches(String totalBatches) {
		this.totalBatches = totalBatches;
	}
	public String getFilePaymentCount() {
		return filePaymentCount;
	}
	public void setFilePaymentCount(String filePaymentCount) {
		this.filePaymentCount = filePaymentCount;
	}
	public String getFilePaymentAmount() {
		return filePaymentAmount;
	}
	public void setFilePaymentAmount(String filePaymentAmount) {
		this.filePaymentAmount = filePaymentAmount;
	}
	public String getFillerNum() {
		return fillerNum;
	}
	public void setFillerNum(String fillerNum) {
		this.fillerNum = fillerNum;
	}
	public String getFileCount() {
		return fileCount;
	}
	public void setFileCount(String fileCount) {
		this.fileCount = fileCount;
	}
	public String getFillerAlf() {
		return fillerAlf;
	}
	public void setFillerAlf(String fillerAlf) {
		this.fillerAlf = fillerAlf;
	}
	
	@Override
	public String toStringFile(){
		// Concatenates the fields in column order after the record code. Since the trailer columns
		// 0–75 and the rest are contiguous, a parsed trailer yields its line back;
		// getRecordCode().toString() throws NullPointerException when the code is unset.
		return super.getRecordCode().toString()+createdDate+totalBatches+filePaymentCount+filePaymentAmount+fillerNum+fileCount;
	}
	@Override
	public String toString() {
		
		// The labelled dump includes the numeric filler but not the alphanumeric one, matching the
		// field set of toStringFile.
		String retorno = "*****************ColaArchivo***********************\n";

		retorno = retorno + "-createdDate: "+ createdDate +"\n";
		retorno = retorno + "-totalBatches: "+ totalBatches +"\n";
		retorno = retorno + "-filePaymentCount: "+ filePaymentCount +"\n";
		retorno = retorno + "-filePaymentAmount: "+ filePaymentAmount +"\n";
		retorno = retorno + "-fillerNum: "+ fillerNum +"\n";
		retorno = retorno + "-fileCount: "+ fileCount +"\n";
		
		return retorno;
	}
	
}
