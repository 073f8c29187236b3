package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * Datos de la marca del cliente: Estado, Limite de Credito, Limite Fecha,
 * Saldo y Sistema Credito. Estos datos se almacenan en la tabla
 * T_CLI_MARCAS.
 *
 */
public class CliMarca implements Negocio {

	/**
	 * Every numeric field starts at 0 except marca, which starts at 1. The no-arg constructor
	 * therefore yields cliente 0 until setCliente is called.
	 */
	private Long cliente=new Long(0);
	private Long diaPago=new Long(0);
	private Long envioResumen=new Long(0);
	private Long estado=new Long(0);
	private Date fechaEstado;	
	private Date fechaIngreso;
	private BigDecimal limiteCredito=new BigDecimal(0);
	private Date limiteFecha;
	private Long marca=new Long(1);
	private Long motivoRechazo=new Long(0);
	private String obsCobr="";
	private String obsCred="";
	private String observacion="";
	private BigDecimal saldo=new BigDecimal(0);
	private Long sistCredito=new Long(0);	
	
    /**
     * Table and column names used to persist this object. Keep them in step with T_CLI_MARCAS when
     * renaming.
     */
    public static final String CLI_MARCA = "T_CLI_MARCAS";
    public static final String CLIENTE = "C_CLIENTE";
    public static final String DIA_PAGO = "C_DIA_PAGO";
    public static final String ENVIO_RESUMEN = "C_ENVIO_RESUMEN";
    public static final String ESTADO = "C_ESTADO";
    public static final String FECHA_ESTADO = "C_FECHA_ESTADO";
    public static final String FECHA_INGRESO = "C_FECHA_ING";
    public static final String LIMITE_CREDITO = "C_LIMITE_CREDITO";
    public static final String LIMITE_FECHA = "C_LIMITE_FECHA";
    public static final String MARCA = "C_MARCA";
    public static final String MOTIVO_RECHAZO = "C_MOTIVO_RECHAZO";
    public static final String OBS_COBR = "C_OBS_COBR";
    public static final String OBS_CRED = "C_OBS_CRED";
    public static final String OBSERVACION = "C_OBSERVACION";
    public static final String SALDO = "C_SALDO";
    public static final String SIST_CREDITO = "C_SIST_CREDITO";
    
	public CliMarca() {
		super();
	}

	/**
	 * Constructora de Clase.
	 * @param ie IndividuoEvaluacion del que se toman el dia de pago y los domicilios.
	 * @param limiteCredito BigDecimal limite de credito del cliente.
	 */
	public CliMarca(IndividuoEvaluacion ie, BigDecimal limiteCredito) {
		//Codigo de dia de pago segun el dia elegido
		int dia=ie.getDiaPago().getDiaPago();
		// Maps the chosen payment day to a code in five-day bands: 1-5 gives 1, 6-10 gives 2,
		// 11-15 gives 3, 16-20 gives 4, 21-25 gives 5, and anything above 25 gives 6. For example,
		// day 14 gives 3 and day 28 gives 6. A day of 0 or below falls into the first band.
		if(dia<=5) this.diaPago=new Long(1);
		else if(dia<=10) this.diaPago=new Long(2);
		else if(dia<=15){
			// Days 12, 17 and 22 are tested inside their bands and get codes 9, 8 and 7 instead of
			// their band's code. For example, day 12 gives 9, not 3.
			if(dia==12) this.diaPago=new Long(9);
			else this.diaPago=new Long(3);
		}else if(dia<=20){
			if(dia==17) this.diaPago=new Long(8);
			else this.diaPago=new Long(4);
		}else if(dia<=25){
			if(dia==22) this.diaPago=new Long(7);
			else this.diaPago=new Long(5);
		}else this.diaPago=new Long(6);
		
		// Both domicilios must be present, since getIdDomicilio is called on them directly. The
		// ids are compared with equals, so two distinct Long objects with the same value count as
		// the same address.
		Long domicilio=ie.getDomicilioDoc().getIdDomicilio();
		Long domResumen=ie.getDomicilio().getIdDomicilio();
		//Indicador de envio de resumen
		if(domResumen.equals(domicilio)) this.envioResumen=new Long(1);
		else this.envioResumen=new Long(2);
		// Only this constructor sets sistCredito to 1. motivoRechazo and the three observation
		// texts become null here, replacing the 0 and "" they get from the field declarations.
		this.estado=new Long(0);
		this.limiteCredito=limiteCredito;
		// fechaIngreso and limiteFecha are given the same Date instance as fechaEstado. Date is
		// mutable, so changing that object in place changes all three dates.
		this.fechaEstado=Calendar.getInstance().getTime();
		this.fechaIngreso=fechaEstado;
		this.limiteFecha=fechaEstado;
		this.motivoRechazo=null;
		this.obsCobr=null;
		this.obsCred=null;
		this.observacion=null;
		this.saldo=new BigDecimal(0);
		this.sistCredito=new Long(1);

	}

	/**
	 * @return Returns the cliente.
	 */
	public Long getCliente() {
		return cliente;
	}
	/**
	 * @param cliente The cliente to set.
	 */
	public void setCliente(Long cliente) {
		this.cliente = cliente;
	}
	/**
	 * Obtiene el Objeto como identity.
	 * @return Long codigo del cliente.
	 */
	public java.lang.Long getId() {
		// The identity is the client code alone; marca is not part of it.
		return cliente;
	}
	/**
	 * Obtiene una etiqueta legible del objeto.
	 * @return String texto fijo. 
	 */
	public java.lang.String getLabel() {
		return "Implementar propiedad getLabel";
	}


	/**
	 * @return Returns the diaPago.
	 */
	public Long getDiaPago() {
		return diaPago;
	}
	/**
	 * @param diaPago The diaPago to set.
	 */
	public void setDiaPago(Long diaPago) {
		this.diaPago = diaPago;
	}
	/**
	 * @return Returns the envioResumen.
	 */
	public Long getEnvioResumen() {
		return envioResumen;
	}
	/**
	 * @param envioResumen The envioResumen to set.
	 */
	public void setEnvioResumen(Long envioResumen) {
		this.envioResumen = envioResumen;
	}
	/**
	 * @return Returns the estado.
	 */
	public Long getEstado() {
		return estado;
	}
	/**
	 * @param estado The estado to set.
	 */
	public void setEstado(Long estado) {
		this.estado = estado;
	}	
	/**
	 * @return Returns the limiteCredito.
	 */
	public BigDecimal getLimiteCredito() {
		return limiteCredito;
	}
	/**
	 * @param limiteCredito The limiteCredito to set.
	 */
	public void setLimiteCredito(BigDecimal limiteCredito) {
		this.limiteCredito = limiteCredito;
	}
	/**
	 * @return Returns the marca.
	 */
	public Long getMarca() {
		return marca;
	}
	/**
	 * @param marca The marca to set.
	 */
	public void setMarca(Long marca) {
		this.marca = marca;
	}
	/**
	 * @return Returns the fechaEstado.
	 */
	public Date getFechaEstado() {
		return fechaEstado;
	}
	/**
	 * @param fechaEstado The fechaEstado to set.
	 */
	public void setFechaEstado(Date fechaEstado) {
		this.fechaEstado = fechaEstado;
	}
	/**
	 * @return Returns the fechaIngreso.
	 */
	public Date getFechaIngreso() {
		return fechaIngreso;
	}
	/**
	 * @param fechaIngreso The fechaIngreso to set.
	 */
	public void setFechaIngreso(Date fechaIngreso) {
		this.fechaIngreso = fechaIngreso;
	}
	/**
	 * @return Returns the limiteFecha.
	 */
	public Date getLimiteFecha() {
		return limiteFecha;
	}
	/**
	 * @param limiteFecha The limiteFecha to set.
	 */
	public void setLimiteFecha(Date limiteFecha) {
		this.limiteFecha = limiteFecha;
	}
	/**
	 * @return Returns the motivoRechazo.
	 */
	public Long getMotivoRechazo() {
		return motivoRechazo;
	}
	/**
	 * @param motivoRechazo The motivoRechazo to set.
	 */
	public void setMotivoRechazo(Long motivoRechazo) {
		this.motivoRechazo = motivoRechazo;
	}
	/**
	 * @return Returns the obsCobr.
	 */
	public String getObsCobr() {
		return obsCobr;
	}
	/**
	 * @param obsCobr The obsCobr to set.
	 */
	public void setObsCobr(String obsCobr) {
		this.obsCobr = obsCobr;
	}
	/**
	 * @return Returns the obsCred.
	 */
	public String getObsCred() {
		return obsCred;
	}
	/**
	 * @param obsCred The obsCred to set.
	 */
	public void setObsCred(String obsCred) {
		this.obsCred = obsCred;
	}
	/**
	 * @return Returns the observacion.
	 */
	public String getObservacion() {
		return observacion;
	}
	/**
	 * @param observacion The observacion to set.
	 */
	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}
	/**
	 * @return Returns the saldo.
	 */
	public BigDecimal getSaldo() {
		return saldo;
	}
	/**
	 * @param saldo The saldo to set.
	 */
	public void setSaldo(BigDecimal saldo) {
		this.saldo = saldo;
	}
	/**
	 * @return Returns the sistCredito.
	 */
	public Long getSistCredito() {
		return sistCredito;
	}
	/**
	 * @param sistCredito The sistCredito to set.
	 */
	public void setSistCredito(Long sistCredito) {
		this.sistCredito = sistCredito;
	}
	/**
	 * Hash segun la clave primaria, coherente con equals.
	 */
	public int hashCode() {
		return cliente == null ? 0 : cliente.hashCode();
	}
	/**
	 * Comaracion segun igualdad de clave pirmaria entre Objetos del mismo tipo. 
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof CliMarca) {
			CliMarca aux = (CliMarca) obj;
			// Two records for the same client compare equal even when their marca, limits or
			// balances differ.
			if (aux.getId().equals(this.cliente)) {
				result = true;
			}
		}
		return result;
	}    

	
}
