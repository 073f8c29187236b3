package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

/**
 * Plastico del cliente, almacenado en la tabla T_CLI_PLASTICO
 *
 */
public class CliPlastico implements Negocio {
	
	/**
	 * Numeric fields default to 0, but the constructor with IndividuoEvaluacion sets several of
	 * them to null, so readers must allow for both.
	 */
	private Long cliente=new Long(0);
	private Long codSeguridad=new Long(0);
	private Long estado=new Long(0);
	private Date fechaEmbozo;
	private Date fechaVto;
	private Timestamp fechaEstado=null;
	private Long marca=new Long(0);
	private Long motivoCanc=new Long(0);
	private Long nro1=new Long(0);
	private Long nro2=new Long(0);
	private Long nro3=new Long(0);
	private Long nro4=new Long(0);
	private Long nroAdic=new Long(0);
	private String observacion="";
	private Long operador=new Long(0);
	private String utilizada="";	
	
    public static final String CLI_PLASTICO = "T_CLI_PLASTICO";
    public static final String NRO_1 = "C_NRO_1";
    public static final String NRO_2 = "C_NRO_2";
    public static final String NRO_3 = "C_NRO_3";
    public static final String NRO_4 = "C_NRO_4";
    public static final String COD_SEGURIDAD = "C_COD_SEGURIDAD";
    public static final String MARCA = "C_MARCA";
    public static final String CLIENTE = "C_CLIENTE";
    public static final String NRO_ADIC = "C_NRO_ADIC";
    public static final String ESTADO = "C_ESTADO";
    public static final String FECHA_ESTADO = "C_FECHA_ESTADO";
    public static final String MOTIVO_CANC = "C_MOTIVO_CANC";
    public static final String OBSERVACION = "C_OBSERVACION";
    public static final String OPERADOR = "C_OPERADOR";
    public static final String FECHA_EMBOZO = "C_FEC_EMBOZO";
    public static final String UTILIZADA = "C_UTILIZADA";
    public static final String FECHA_VTO = "C_FEC_VTO";
	
	public CliPlastico() {
		super();
	}

	/**
	 * Constructora de Clase.
	 * @param ie IndividuoEvaluacion (no utilizado).
	 * @param nroAdic Long numero de adicional.
	 */
	public CliPlastico(IndividuoEvaluacion ie, Long nroAdic) {
		// ie is not read. cliente, nro1 to nro4, codSeguridad and estado keep their 0 defaults
		// until set, and the embossing and expiry dates stay null.
		this.fechaEmbozo=null;
		this.fechaVto=null;
		//Se le agrega la fecha del sistema (hora completa)
		this.fechaEstado=new Timestamp(Calendar.getInstance().getTimeInMillis());
		// The field default is 0, so marca is 1 only for objects built by this constructor, not by
		// the no-arg one.
		this.marca=new Long(1);
		// These three replace the 0 and "" defaults with null.
		this.motivoCanc=null;
		this.nroAdic=nroAdic;
		this.observacion=null;
		this.operador=null;
		//Se va a agregar con utilizada=N
		this.utilizada="N";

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
		// The identity is the client code alone. All plastics of one client, including additional
		// ones with a different nroAdic, share the same id.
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
	 * @return Returns the codSeguridad.
	 */
	public Long getCodSeguridad() {
		return codSeguridad;
	}
	/**
	 * @param codSeguridad The codSeguridad to set.
	 */
	public void setCodSeguridad(Long codSeguridad) {
		this.codSeguridad = codSeguridad;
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
	 * @return Returns the fechaEmbozo.
	 */
	public Date getFechaEmbozo() {
		return fechaEmbozo;
	}
	/**
	 * @param fechaEmbozo The fechaEmbozo to set.
	 */
	public void setFechaEmbozo(Date fechaEmbozo) {
		this.fechaEmbozo = fechaEmbozo;
	}
	/**
	 * @return Returns the fechaVto.
	 */
	public Date getFechaVto() {
		return fechaVto;
	}
	/**
	 * @param fechaVto The fechaVto to set.
	 */
	public void setFechaVto(Date fechaVto) {
		this.fechaVto = fechaVto;
	}
	/**
	 * @return Returns the fechaEstado.
	 */
	public Timestamp getFechaEstado() {
		return fechaEstado;
	}
	/**
	 * @param fechaEstado The fechaEstado to set.
	 */
	public void setFechaEstado(Timestamp fechaEstado) {
		this.fechaEstado = fechaEstado;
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
	 * @return Returns the motivoCanc.
	 */
	public Long getMotivoCanc() {
		return motivoCanc;
	}
	/**
	 * @param motivoCanc The motivoCanc to set.
	 */
	public void setMotivoCanc(Long motivoCanc) {
		this.motivoCanc = motivoCanc;
	}
	/**
	 * @return Returns the nro1.
	 */
	public Long getNro1() {
		return nro1;
	}
	/**
	 * @param nro1 The nro1 to set.
	 */
	public void setNro1(Long nro1) {
		this.nro1 = nro1;
	}
	/**
	 * @return Returns the nro2.
	 */
	public Long getNro2() {
		return nro2;
	}
	/**
	 * @param nro2 The nro2 to set.
	 */
	public void setNro2(Long nro2) {
		this.nro2 = nro2;
	}
	/**
	 * @return Returns the nro3.
	 */
	public Long getNro3() {
		return nro3;
	}
	/**
	 * @param nro3 The nro3 to set.
	 */
	public void setNro3(Long nro3) {
		this.nro3 = nro3;
	}
	/**
	 * @return Returns the nro4.
	 */
	public Long getNro4() {
		return nro4;
	}
	/**
	 * @param nro4 The nro4 to set.
	 */
	public void setNro4(Long nro4) {
		this.nro4 = nro4;
	}
	/**
	 * @return Returns the nroAdic.
	 */
	public Long getNroAdic() {
		return nroAdic;
	}
	/**
	 * @param nroAdic The nroAdic to set.
	 */
	public void setNroAdic(Long nroAdic) {
		this.nroAdic = nroAdic;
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
	 * @return Returns the operador.
	 */
	public Long getOperador() {
		return operador;
	}
	/**
	 * @param operador The operador to set.
	 */
	public void setOperador(Long operador) {
		this.operador = operador;
	}
	/**
	 * @return Returns the utilizada.
	 */
	public String getUtilizada() {
		return utilizada;
	}
	/**
	 * @param utilizada The utilizada to set.
	 */
	public void setUtilizada(String utilizada) {
		this.utilizada = utilizada;
	}
	/**
	 * Comaracion segun igualdad de clave pirmaria entre Objetos del mismo tipo. 
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof CliPlastico) {
			CliPlastico aux = (CliPlastico) obj;
			// Equality ignores the card number parts and nroAdic, so any two plastics of the same
			// client compare equal.
			if (aux.getId().equals(this.cliente)) {
				result = true;
			}
		}
		return result;
	}
	
	public int hashCode() {
		return (this.cliente == null) ? 0 : this.cliente.hashCode();
	}
	
	public String toString(){
		// Shows only the last number part, after a leading space and masked earlier parts. For
		// example, nro4 = 4444 gives " Nro Plastico: ****-****-****-4444". Long values print without
		// leading zeros, so a part holding 12 appears as 12, not 0012.
		return " Nro Plastico: ****-****-****-" + this.nro4;
	}
	
}
