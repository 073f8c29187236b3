package com.midero.tarjetafiel.transacciones.negocio;

/**
 * Holds one row of T_CLI_INDIVIDUO. All fields are boxed Long with no defaults.
 */
public class CliIndividuo {

	private Long cliente;
	
	  private Long idIndividuo;
	  
	  private Long idTipoIndividuo;
	  
	  private Long nroOrden;
	  
	  private Long nroSolicitud;
	  
	  /**
	   * Table name. The constants below are its column names.
	   */
	  public static final String CLI_INDIVIDUO = "T_CLI_INDIVIDUO";
	  
	  public static final String CLIENTE = "C_CLIENTE";
	  
	  public static final String ID_INDIVIDUO = "C_ID_INDIVIDUO";
	  
	  public static final String ID_TIPO_INDIVIDUO = "C_ID_TIPO_INDIVIDUO";
	  
	  public static final String NRO_ORDEN = "C_NRO_ORDEN";
	  
	  public static final String NRO_SOLICITUD = "C_NRO_SOLIC";
	  
	  /**
	   * Constructor.
	   *
	   */
	  public CliIndividuo() {
	    // Every field stays null until it is set.
	    super();
	  }
	  
	  public CliIndividuo(Long cliente, Long idIndividuo, Long idTipoIndividuo, Long nroOrden, Long nroSolicitud) {
		// Arguments are stored as given, in field order, with no null checks or validation.
		this.cliente=cliente;
	    this.idIndividuo=idIndividuo;
	    this.idTipoIndividuo=idTipoIndividuo;
	    this.nroOrden=nroOrden;
	    this.nroSolicitud=nroSolicitud;
	  }
	  /**
	   * @returns Returns the cliente.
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
	   * @returns Returns the idIndividuo.
	   */
	  public Long getIdIndividuo() {
	  	return idIndividuo;
	  }
	  /**
	   * @param idIndividuo The idIndividuo to set.
	   */
	  public void setIdIndividuo(Long idIndividuo) {
	  	this.idIndividuo = idIndividuo;
	  }
	  /**
	   * @returns Returns the idTipoIndividuo.
	   */
	  public Long getIdTipoIndividuo() {
	  	return idTipoIndividuo;
	  }
	  /**
	   * @param idTipoIndividuo The idTipoIndividuo to set.
	   */
	  public void setIdTipoIndividuo(Long idTipoIndividuo) {
	  	this.idTipoIndividuo = idTipoIndividuo;
	  }
	  /**
	   * @returns Returns the nroOrden.
	   */
	  public Long getNroOrden() {
	  	return nroOrden;
	  }
	  /**
	   * @param nroOrden The nroOrden to set.
	   */
	  public void setNroOrden(Long nroOrden) {
	  	this.nroOrden = nroOrden;
	  }
	  /**
	   * @returns Returns the nroSolicitud.
	   */
	  public Long getNroSolicitud() {
	  	return nroSolicitud;
	  }
	  /**
	   * @param nroSolicitud The nroSolicitud to set.
	   */
	  public void setNroSolicitud(Long nroSolicitud) {
	  	this.nroSolicitud = nroSolicitud;
	  }
}
