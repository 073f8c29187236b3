package com.midero.tarjetafiel.transacciones.negocio;

/**
 * Indica en que campos difiere un item de lote de su transaccion. 
 * @see LoteComercioItem
 *  
 */
public class DiferenciasItemTransaccion  {

	//ATRIBUTOS	
	private boolean difiereCodComercio;
	private boolean difiereCantCuotas;
	private boolean difiereCodAut;
	private boolean difiereFechaConsumo;
	private boolean difiereImporte;
	private boolean difiereNroCupon;
	private boolean difiereNroDoc;
	private boolean difiereNroTarjeta;
	private boolean difierePlanCuotas;
	private int cantDiferencias;
	/**
	 * @return the difiere_cant_cuotas
	 */
	public boolean isDifiereCantCuotas() {
		return difiereCantCuotas;
	}
	/**
	 * @param difiereCantCuotas the difiere_cant_cuotas to set
	 */
	public void setDifiereCantCuotas(boolean difiereCantCuotas) {
		this.difiereCantCuotas = difiereCantCuotas;
	}
	/**
	 * @return the difiere_cod_aut
	 */
	public boolean isDifiereCodAut() {
		return difiereCodAut;
	}
	/**
	 * @param difiereCodAut the difiere_cod_aut to set
	 */
	public void setDifiereCodAut(boolean difiereCodAut) {
		this.difiereCodAut = difiereCodAut;
	}
	/**
	 * @return the difiere_fecha_consumo
	 */
	public boolean isDifiereFechaConsumo() {
		return difiereFechaConsumo;
	}
	/**
	 * @param difiereFechaConsumo the difiere_fecha_consumo to set
	 */
	public void setDifiereFechaConsumo(boolean difiereFechaConsumo) {
		this.difiereFechaConsumo = difiereFechaConsumo;
	}
	/**
	 * @return the difiere_importe
	 */
	public boolean isDifiereImporte() {
		return difiereImporte;
	}
	/**
	 * @param difiereImporte the difiere_importe to set
	 */
	public void setDifiereImporte(boolean difiereImporte) {
		this.difiereImporte = difiereImporte;
	}
	/**
	 * @return the difiere_nro_cupon
	 */
	public boolean isDifiereNroCupon() {
		return difiereNroCupon;
	}
	/**
	 * @param difiereNroCupon the difiere_nro_cupon to set
	 */
	public void setDifiereNroCupon(boolean difiereNroCupon) {
		this.difiereNroCupon = difiereNroCupon;
	}
	/**
	 * @return the difiere_nro_doc
	 */
	public boolean isDifiereNroDoc() {
		return difiereNroDoc;
	}
	/**
	 * @param difiereNroDoc the difiere_nro_doc to set
	 */
	public void setDifiereNroDoc(boolean difiereNroDoc) {
		this.difiereNroDoc = difiereNroDoc;
	}
	/**
	 * @return the difiere_nro_tarjeta
	 */
	public boolean isDifiereNroTarjeta() {
		return difiereNroTarjeta;
	}
	/**
	 * @param difiereNroTarjeta the difiere_nro_tarjeta to set
	 */
	public void setDifiereNroTarjeta(boolean difiereNroTarjeta) {
		this.difiereNroTarjeta = difiereNroTarjeta;
	}
	/**
	 * @return the difiere_plan_cuotas
	 */
	public boolean isDifierePlanCuotas() {
		return difierePlanCuotas;
	}
	/**
	 * @param difierePlanCuotas the difiere_plan_cuotas to set
	 */
	public void setDifierePlanCuotas(boolean difierePlanCuotas) {
		this.difierePlanCuotas = difierePlanCuotas;
	}
	
	/**
	 * @return the cantDiferencias
	 */
	public int getCantDiferencias() {
		return cantDiferencias;
	}
	/**
	 * @param cantDiferencias the cantDiferencias to set
	 */
	public void setCantDiferencias(int cantDiferencias) {
		this.cantDiferencias = cantDiferencias;
	}
		
	/**
	 * Lista las diferencias concatenadas, sin separador.
	 */
	public String toString() {
		String diferencias="";
		if (difiereNroDoc) diferencias+="doc";
		if (difiereNroTarjeta) diferencias+="tar";
		if (difiereCantCuotas) diferencias+="cuo";
		if (difiereImporte) diferencias+="imp";
		if (difiereCodAut) diferencias+="aut";
		if (difiereFechaConsumo) diferencias+="fec";
		if (difierePlanCuotas) diferencias+="pln";
		if (difiereCodComercio) diferencias+="cod";
		return diferencias;
	}
	
	
	public boolean isDifiereCodComercio() {
		return difiereCodComercio;
	}
	public void setDifiereCodComercio(boolean difiereCodComercio) {
		this.difiereCodComercio = difiereCodComercio;
	}

	
	/**
	 * Detalla el valor del cupon y el de la transaccion para cada campo que difiere.
	 */
	public String detalleDiferencias(LoteComercioItem item){
		String valores= "";
		if(item.getTransaccion()!=null){
			if(difiereNroDoc){
				valores+=" Cupon: "+item.getNroCupon()+ "/Transaccion: "+item.getTransaccion().getNroCupon();
			}
			if(difiereNroTarjeta){					
				valores+=" Cupon: "+item.getNroTarjeta()+ "/Transaccion: "+item.getTransaccion().getNroTarjeta();	
			}
			if(difiereCantCuotas){
				valores+=" Cupon: "+item.getCantCuotas()+ "/Transaccion: "+item.getTransaccion().getCantCuotas();
			}
			if(difiereImporte) {
				valores+=" Cupon: "+item.getImporte()+ "/Transaccion: "+item.getTransaccion().getImporte();
			}
			if(difiereCodAut) {
				valores+=" Cupon: "+item.getCodigoAutorizacion()+ "/Transaccion: "+item.getTransaccion().getCodigoAutorizacion();
			}
			if(difiereFechaConsumo){
				valores+=" Cupon: "+item.getFechaReal()+ "/Transaccion: "+item.getTransaccion().getFechaReal();
			}
			if(difierePlanCuotas){
				valores+=" Cupon: "+item.getPlanCuotas()+ "/Transaccion: "+item.getTransaccion().getPlanCuotas();
			}
			if(difiereCodComercio){
				valores+=" Cupon: "+item.getCodComercio()+ "/Transaccion: "+item.getTransaccion().getCodComercio();
			}
			
		}else {
			// Without a transaction no flag is reported, only this fixed message.
			if(valores.compareTo("")==0) valores+= "El cupon no esta asociado a una transaccion" ;
		}
		return valores;
	}

	
}
