/*
 * Holds a customer current-account entry in a second, simpler shape: the core fields of the main
 * entry, plus plain ids for the client, concept detail and liquidation kept beside the related
 * objects. It also carries public string constants giving a table name and column names. Objects
 * are built through one full constructor, which the no-argument and id constructors both call with
 * freshly created empty client, concept, liquidation and merchant-code objects. There is no
 * transaction link, no Flex dates and no cloning. Equality and hashing depend on the id alone.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Implements Negocio like the main entry but not Cloneable and has no clone method, so new
 * instances come only from the constructors.
 */
public class CtaCteClienteAux implements Negocio{
	private Long idCtacteClienteAux;
	private String comprobante;
	private String contabilizado;
	private String ctacontabledebe;
	private String ctacontablehaber;
	private String estadoImpacto;
	private Timestamp fechaContable;
	private Timestamp fechaFacturacion;
	private Timestamp fechaFacturacionHasta;
	private ClienteTransaccion clienteTransaccion;
	private ConceptoDetalle conceptoDetalle;
	private LiqCliente liqCliente;
	private Long idOperador;
	private Long idOrigen;
	private Long idParent;
	private Long idTranascciones;
	/**
	 * Starts null here, unlike the main entry's importeImputado which starts at zero, and no
	 * constructor sets it.
	 */
	private BigDecimal importeImputado;
	private BigDecimal importe;
	private Integer nroCuota;
	/**
	 * Plain ids held apart from clienteTransaccion, conceptoDetalle and liqCliente. No constructor
	 * fills them, and setting an id does not change the matching related object, or the reverse.
	 */
	private Long idCliente;
	private Integer idConceptoDetalle;
	private Long idLiqCliente;
	private Long nroPlastico;
	private String nroOrigen;
	private Integer signo;
	private Timestamp timestamp = null;

	private CodComercio codComercio;

	/**
	 * Public constants holding a table name and, below it, column names. Nothing in this class
	 * reads them, so renaming a field here leaves them as they are.
	 */
	public final static String CTACTE_CLIENTES = "T_VIS_TRA_CTACTE_CLIENTES_AUX";
	public final static String ID_CTACTE_CLIENTES = "C_ID_CTACTE_CLIENTE_AUX";
	public final static String ID_CLIENTES = "C_ID_CLIENTE";
	public final static String ID_CONCEPTO_DETALLE = "C_ID_CONCEPTO_DETALLE";
	public final static String ID_LIQ_CLIENTE = "C_ID_LIQ_CLIENTE";
	public final static String ID_PARENT = "C_ID_PARENT";
	public final static String ID_TRANSACCIONES = "C_ID_TRANASCCIONES";
	public final static String NRO_ORIGEN = "C_NRO_ORIGEN";
	public final static String ID_ORIGEN = "C_ID_ORIGEN";
	public final static String CTA_CONTABLE_DEBE = "C_CTACONTABLEDEBE";	
	public final static String CTA_CONTABLE_HABER = "C_CTACONTABLEHABER";
	public final static String SIGNO = "C_SIGNO";
	public final static String IMPORTE = "C_IMPORTE";
	public final static String NRO_CUOTA = "C_NRO_CUOTA";
	public final static String FECHA_CONTABLE = "C_FECHA_CONTABLE";
	public final static String FECHA_FACTURACION = "C_FECHA_FACTURACION";
	public final static String ID_OPERADOR = "C_ID_OPERADOR";
	public final static String TIMESTAMP = "C_TIMESTAMP";
	public final static String CONTABILIZADO = "C_CONTABILIZADO";
	public final static String COMPROBANTE = "C_COMPROBANTE";
	public final static String ESTADO_IMPACTO = "c_estado_impacto";
	public final static String CANT_CUOTAS = "C_CANT_CUOTAS";
	public final static String ID_ADICIONAL = "C_ID_ADICIONAL";
	public final static String NRO_PLASTICO = "C_NRO_PLASTICO";
	public final static String COD_POSNET = "C_COD_POSNET";
	
	/**
	 * Stores each argument as given, with no checks or copies; idCliente, idConceptoDetalle,
	 * idLiqCliente, nroPlastico, importeImputado and fechaFacturacionHasta stay null.
	 */
	public CtaCteClienteAux(Long idCtacteClienteAux, String comprobante,
			String contabilizado, String ctacontabledebe,
			String ctacontablehaber, String estadoImpacto,
			Timestamp fechaContable, Timestamp fechaFacturacion,
			ClienteTransaccion clienteTransaccion,
			ConceptoDetalle conceptoDetalle, LiqCliente liqCliente,
			Long idOperador, Long idOrigen, Long idParent, Long idTranascciones,
			BigDecimal importe, Integer nroCuota, 
			String nroOrigen, Integer signo, Timestamp timestamp,
			CodComercio codComercio) {
		this.idCtacteClienteAux = idCtacteClienteAux;
		this.comprobante = comprobante;
		this.contabilizado = contabilizado;
		this.ctacontabledebe = ctacontabledebe;
		this.ctacontablehaber = ctacontablehaber;
		this.estadoImpacto = estadoImpacto;
		this.fechaContable = fechaContable;
		this.fechaFacturacion = fechaFacturacion;
		this.clienteTransaccion = clienteTransaccion;
		this.conceptoDetalle = conceptoDetalle;
		this.liqCliente = liqCliente;
		this.idOperador = idOperador;
		this.idOrigen = idOrigen;
		this.idParent = idParent;
		this.idTranascciones = idTranascciones;
		this.importe = importe;
		this.nroCuota = nroCuota;
		this.nroOrigen = nroOrigen;
		this.signo = signo;
		this.timestamp = timestamp;
		this.codComercio = codComercio;
	}
	
	/**
	 * Unlike the main entry's no-argument constructor, this creates empty related objects, so
	 * getLabel has a client to ask. The result matches new CtaCteClienteAux((Long) null).
	 */
	public CtaCteClienteAux() {
		this(null, null, null, null, null,
				 null, null, null, new ClienteTransaccion(), new ConceptoDetalle(),
				 new LiqCliente(), null, null, null, null,
				 null, null, null, null, null, new CodComercio());
	}
	
	/**
	 * Same as the no-argument constructor except that the id is set.
	 */
	public CtaCteClienteAux(Long id) {
		this(id, null, null, null, null,
				 null, null, null, new ClienteTransaccion(), new ConceptoDetalle(),
				 new LiqCliente(), null, null, null, null,
				 null, null, null, null, null, new CodComercio());
	}
	
	/**
	 * Same value as getIdCtacteClienteAux; equals and hashCode read identity from it.
	 */
	public Long getId() {
		return idCtacteClienteAux;
	}
	public Long getIdCtacteClienteAux() {
		return this.idCtacteClienteAux;
	}

	public void setIdCtacteClienteAux(Long idCtacteClienteAux) {
		this.idCtacteClienteAux = idCtacteClienteAux;
	}
	
	/**
	 * Delegates to the client object. A null clienteTransaccion, reachable only by setting it to
	 * null or passing null to the full constructor, makes this throw NullPointerException.
	 */
	public String getLabel() {
		return this.clienteTransaccion.getLabel();
	}
	public String getComprobante() {
		return this.comprobante;
	}

	public void setComprobante(String comprobante) {
		this.comprobante = comprobante;
	}
	public String getContabilizado() {
		return this.contabilizado;
	}

	public void setContabilizado(String contabilizado) {
		this.contabilizado = contabilizado;
	}
	public String getCtacontabledebe() {
		return this.ctacontabledebe;
	}

	public void setCtacontabledebe(String ctacontabledebe) {
		this.ctacontabledebe = ctacontabledebe;
	}
	public String getCtacontablehaber() {
		return this.ctacontablehaber;
	}

	public void setCtacontablehaber(String ctacontablehaber) {
		this.ctacontablehaber = ctacontablehaber;
	}
	public String getEstadoImpacto() {
		return this.estadoImpacto;
	}

	public void setEstadoImpacto(String estadoImpacto) {
		this.estadoImpacto = estadoImpacto;
	}
	public Timestamp getFechaContable() {
		return this.fechaContable;
	}

	public void setFechaContable(Timestamp fechaContable) {
		this.fechaContable = fechaContable;
	}
	public Timestamp getFechaFacturacion() {
		return this.fechaFacturacion;
	}

	public void setFechaFacturacion(Timestamp fechaFacturacion) {
		this.fechaFacturacion = fechaFacturacion;
	}
	/**
	 * getCliente/setCliente and getClienteTransaccion/setClienteTransaccion share one field.
	 */
	public ClienteTransaccion getCliente() {
		return this.clienteTransaccion;
	}

	public void setCliente(ClienteTransaccion clienteTransaccion) {
		this.clienteTransaccion = clienteTransaccion;
	}
	public ConceptoDetalle getConceptoDetalle() {
		return this.conceptoDetalle;
	}

	public void setConceptoDetalle(ConceptoDetalle conceptoDetalle) {
		this.conceptoDetalle = conceptoDetalle;
	}
	public LiqCliente getLiqCliente() {
		return this.liqCliente;
	}

	public void setLiqCliente(LiqCliente liqCliente) {
		this.liqCliente = liqCliente;
	}
	public Long getIdOperador() {
		return this.idOperador;
	}

	public void setIdOperador(Long idOperador) {
		this.idOperador = idOperador;
	}
	public Long getIdOrigen() {
		return this.idOrigen;
	}

	public void setIdOrigen(Long idOrigen) {
		this.idOrigen = idOrigen;
	}
	public Long getIdParent() {
		return this.idParent;
	}

	public void setIdParent(Long idParent) {
		this.idParent = idParent;
	}
	public Long getIdTranascciones() {
		return this.idTranascciones;
	}

	public void setIdTranascciones(Long idTranascciones) {
		this.idTranascciones = idTranascciones;
	}
	public BigDecimal getImporte() {
		return this.importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}
	public Integer  getNroCuota() {
		return this.nroCuota;
	}

	public void setNroCuota(Integer nroCuota) {
		this.nroCuota = nroCuota;
	}
	public String getNroOrigen() {
		return this.nroOrigen;
	}

	public void setNroOrigen(String nroOrigen) {
		this.nroOrigen = nroOrigen;
	}
	public Integer getSigno() {
		return this.signo;
	}

	public void setSigno(Integer signo) {
		this.signo = signo;
	}
	public Timestamp getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}
	
	/**
	 * Identity is the id alone; an argument with no id is equal only to itself. A CtaCteCliente
	 * with the same id is never equal to this.
	 */
	public boolean equals(Object obj){
		boolean result=false;
		if (obj instanceof CtaCteClienteAux){
			CtaCteClienteAux aux= (CtaCteClienteAux)obj;
			if (aux == this || (aux.getId() != null && aux.getId().equals(idCtacteClienteAux)))
				result=true;
		}		
		return result;
	}

	/**
	 * Consistent with equals: equal ids give equal hashes, and all entries without an id hash to
	 * 0.
	 */
	public int hashCode(){
		return idCtacteClienteAux == null ? 0 : idCtacteClienteAux.hashCode();
	}
	public ClienteTransaccion getClienteTransaccion() {
		return clienteTransaccion;
	}

	public void setClienteTransaccion(ClienteTransaccion clienteTransaccion) {
		this.clienteTransaccion = clienteTransaccion;
	}

	public Timestamp getFechaFacturacionHasta() {
		return fechaFacturacionHasta;
	}

	public void setFechaFacturacionHasta(Timestamp fechaFacturacionHasta) {
		this.fechaFacturacionHasta = fechaFacturacionHasta;
	}

	public CodComercio getCodComercio() {
		return codComercio;
	}

	public void setCodComercio(CodComercio codComercio) {
		this.codComercio = codComercio;
	}

	/**
	 * @return Returns the idCliente.
	 */
	public Long getIdCliente() {
		// Returns the stored plain id, not one read from clienteTransaccion; it stays null until
		// setIdCliente is called.
		return idCliente;
	}

	/**
	 * @param idCliente The idCliente to set.
	 */
	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	/**
	 * @return Returns the idConceptoDetalle.
	 */
	public Integer getIdConceptoDetalle() {
		// Held as Integer, while idCliente and idLiqCliente are Long; the three are set
		// independently of each other.
		return idConceptoDetalle;
	}

	/**
	 * @param idConceptoDetalle The idConceptoDetalle to set.
	 */
	public void setIdConceptoDetalle(Integer idConceptoDetalle) {
		this.idConceptoDetalle = idConceptoDetalle;
	}

	/**
	 * @return Returns the idLiqCliente.
	 */
	public Long getIdLiqCliente() {
		return idLiqCliente;
	}

	/**
	 * @param idLiqCliente The idLiqCliente to set.
	 */
	public void setIdLiqCliente(Long idLiqCliente) {
		this.idLiqCliente = idLiqCliente;
	}

	/**
	 * @return Returns the importeImputado.
	 */
	public BigDecimal getImporteImputado() {
		return importeImputado;
	}

	/**
	 * @param importeImputado The importeImputado to set.
	 */
	public void setImporteImputado(BigDecimal importeImputado) {
		// This setter is the only place importeImputado gets a value; nothing here checks it
		// against importe.
		this.importeImputado = importeImputado;
	}

	/**
	 * @return Returns the nroPlastico.
	 */
	public Long getNroPlastico() {
		return nroPlastico;
	}

	/**
	 * @param nroPlastico The nroPlastico to set.
	 */
	public void setNroPlastico(Long nroPlastico) {
		this.nroPlastico = nroPlastico;
	}

}
