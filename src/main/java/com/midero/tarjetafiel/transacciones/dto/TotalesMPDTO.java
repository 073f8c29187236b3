package com.midero.tarjetafiel.transacciones.dto;

/**
 * Fields start at 0.0, so an object built with the no-arg constructor returns zero, not null.
 * sumaTotal is never derived from the other sums; callers must keep it consistent.
 */
public class TotalesMPDTO{
	
	private Double sumaEfectivo= 0.0;
	private Double sumaTickets = 0.0;
	private Double sumaCheques = 0.0;
	private Double sumaDepositos = 0.0;
	private Double sumaTotal = 0.0;
	
	public TotalesMPDTO(){
		
	}
	
	/**
	 * Stores the arguments as given. Null arguments replace the 0.0 defaults.
	 */
	public TotalesMPDTO(Double sumaEfectivo, Double sumaTickets , Double sumaCheques ,
			 Double sumaDepositos , Double sumaTotal ){
		this.sumaEfectivo = sumaEfectivo ;
		this.sumaTickets = sumaTickets;
		this.sumaCheques = sumaCheques;
		this.sumaDepositos = sumaDepositos;
		this.sumaTotal = sumaTotal;
	}
	/**
	 * @return the sumaEfectivo
	 */
	public Double getSumaEfectivo() {
		return sumaEfectivo;
	}
	/**
	 * @param sumaEfectivo the sumaEfectivo to set
	 */
	public void setSumaEfectivo(Double sumaEfectivo) {
		this.sumaEfectivo = sumaEfectivo;
	}
	/**
	 * @return the sumaTickets
	 */
	public Double getSumaTickets() {
		return sumaTickets;
	}
	/**
	 * @param sumaTickets the sumaTickets to set
	 */
	public void setSumaTickets(Double sumaTickets) {
		this.sumaTickets = sumaTickets;
	}
	/**
	 * @return the sumaCheques
	 */
	public Double getSumaCheques() {
		return sumaCheques;
	}
	/**
	 * @param sumaCheques the sumaCheques to set
	 */
	public void setSumaCheques(Double sumaCheques) {
		this.sumaCheques = sumaCheques;
	}
	/**
	 * @return the sumaDepositos
	 */
	public Double getSumaDepositos() {
		return sumaDepositos;
	}
	/**
	 * @param sumaDepositos the sumaDepositos to set
	 */
	public void setSumaDepositos(Double sumaDepositos) {
		this.sumaDepositos = sumaDepositos;
	}
	/**
	 * @return the sumaTotal
	 */
	public Double getSumaTotal() {
		return sumaTotal;
	}
	/**
	 * @param sumaTotal the sumaTotal to set
	 */
	public void setSumaTotal(Double sumaTotal) {
		this.sumaTotal = sumaTotal;
	}
}
