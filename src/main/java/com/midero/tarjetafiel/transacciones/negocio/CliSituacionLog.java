package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

/**
 * Registro del codigo de situacion de un cliente,
 * almacenado en la tabla T_CLI_SIT_LOG.
 *
 */
public class CliSituacionLog implements Negocio {
	
	private Long cliente=new Long(0);
	private String consumo="";
	private Date fecha;
	private Timestamp hora;
	private String sitCod="";
	private String usuario="";
	
    public static final String CLI_SITUACION_LOG = "T_CLI_SIT_LOG";
    /**
     * The constant is spelled CLENTE, while its column is C_CLIENTE. Code referring to it must use
     * this spelling.
     */
    public static final String CLENTE = "C_CLIENTE";
    public static final String SIT_COD = "C_SIT_COD";
    public static final String CONSUMO = "C_CONSUMO";
    public static final String FECHA = "C_FECHA";
    public static final String HORA = "C_HORA";
    public static final String USUARIO = "C_USUARIO";
    
	public CliSituacionLog() {
		super();
	}

	/**
	 * Constructora de Clase.
	 * @param ie IndividuoEvaluacion del que se toma el operador.
	 * @param sitCod String codigo de situacion.
	 */
	
	public CliSituacionLog(IndividuoEvaluacion ie, String sitCod) {
		// New log entries start with consumo "S", which getLabel also returns.
		this.consumo="S";
		this.fecha=Calendar.getInstance().getTime();
		// fecha and hora come from two separate clock reads, so they can differ by a few
		// milliseconds.
		this.hora=new Timestamp(Calendar.getInstance().getTime().getTime());
		// sitCod is stored upper-cased and must not be null. ie.getIdOperador() must also be
		// non-null, since toString is called on it.
		this.sitCod=sitCod.toUpperCase();
		this.usuario=ie.getIdOperador().toString();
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
		return cliente;
	}
	
	/**
	 * Obtiene una etiqueta legible del objeto.
	 * @return String indicador de consumo. 
	 */
	
	public java.lang.String getLabel() {
		// Returns the consumo flag rather than a descriptive text.
		return this.consumo;
	}


	/**
	 * @return Returns the consumo.
	 */
	
	public String getConsumo() {
		return consumo;
	}
	
	/**
	 * @param consumo The consumo to set.
	 */
	
	public void setConsumo(String consumo) {
		this.consumo = consumo;
	}
	
	/**
	 * @return Returns the fecha.
	 */
	
	public Date getFecha() {
		return fecha;
	}
	
	/**
	 * @param fecha The fecha to set.
	 */
	
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	
	/**
	 * @return Returns the hora.
	 */
	
	public Timestamp getHora() {
		return hora;
	}
	
	/**
	 * @param hora The hora to set.
	 */
	
	public void setHora(Timestamp hora) {
		this.hora = hora;
	}
	
	/**
	 * @return Returns the sitCod.
	 */
	
	public String getSitCod() {
		return sitCod;
	}
	
	/**
	 * @param sitCod The sitCod to set.
	 */
	
	public void setSitCod(String sitCod) {
		// Stores the value as given; only the constructor upper-cases it.
		this.sitCod = sitCod;
	}
	
	/**
	 * @return Returns the usuario.
	 */
	
	public String getUsuario() {
		return usuario;
	}
	
	/**
	 * @param usuario The usuario to set.
	 */
	
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}	

	/**
	 * Comaracion segun igualdad de clave pirmaria entre Objetos del mismo tipo. 
	 */
	
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof CliSituacionLog) {
			CliSituacionLog aux = (CliSituacionLog) obj;
			// All log entries of the same client compare equal, whatever their date, code or user.
			if (aux.getId().equals(this.cliente)) {
				result = true;
			}
		}
		return result;
	}
}
