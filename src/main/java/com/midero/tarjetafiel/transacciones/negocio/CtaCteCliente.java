/*
 * Holds one customer current-account entry as a mutable object: amount and sign, installment
 * numbers, accounting accounts, accounting and billing dates, and links to the client, concept
 * detail, liquidation, merchant code and transaction. Instances come from four constructors: a
 * copy constructor that copies a fixed subset of fields, a full constructor, an all-null
 * constructor, or an id constructor that also creates empty related objects. Equality and hashing
 * depend on the id only. Each Flex Date accessor mirrors a Timestamp field. The setter pushes a
 * non-null Date into the Timestamp, and the getter refreshes the Date from a non-null Timestamp,
 * so the Timestamp wins when both are set.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Set;

/**
 * Implementing Cloneable is what lets the Object.clone call in getClon return a copy instead of
 * throwing CloneNotSupportedException.
 */
public class CtaCteCliente implements Negocio,Cloneable{
	private Long idCtacteCliente;
	private String comprobante;
	private String contabilizado;
	private String ctacontabledebe;
	private String ctacontablehaber;
	private String estadoImpacto;
	private Timestamp fechaContable;
	private Timestamp fechaFacturacion;
	private Timestamp fechaFacturacionHasta;
	/**
	 * These are Date mirrors of the three Timestamp fields above, plus timestampFlex below. They
	 * are kept in step only through the Flex getters and setters, so a plain Timestamp setter
	 * leaves its mirror stale until the Flex getter is next called.
	 */
	private Date fechaContableFlex;
	private Date fechaFacturacionFlex;
	private Date fechaFacturacionHastaFlex;
	private ClienteTransaccion clienteTransaccion;
	private ConceptoDetalle conceptoDetalle;
	private LiqCliente liqCliente;
	private Long idOperador;
	private Long idOrigen;
	private Long idParent;
	private Long idTranascciones;
	private BigDecimal importe;
	/**
	 * Starts at zero, while importe starts null. The copy constructor does not carry it over, so a
	 * copy always begins with zero imputed.
	 */
	private BigDecimal importeImputado = new BigDecimal(0);
	private Integer nroCuota;
	private Long nroPlastico;
	private Long idAdicional;
	private Integer cantCuotas;
	private String nroOrigen;
	private Integer signo;
	private Timestamp timestamp = null;
	private Date timestampFlex = null;
	
	private CodComercio codComercio;
	private Transaccion transaccion;
	private Set pagosCliente;
	private Long movimiento;
	
	/**
	 * Object link to the parent entry, held apart from idParent: setting either one leaves the
	 * other unchanged, and no constructor fills it.
	 */
	private CtaCteCliente ctaCteParent;
	
	/**
	 * Builds a new entry from another one field by field. Text, dates and related objects are
	 * shared references, so changing a Timestamp or a related object through either entry shows in
	 * both; numeric ids, importe, nroCuota and signo get new values. fechaFacturacionHasta,
	 * idOperador, nroPlastico, idAdicional, cantCuotas, pagosCliente, movimiento, ctaCteParent and
	 * the Flex dates are not copied and keep their defaults, and importeImputado restarts at zero.
	 */
	public CtaCteCliente(CtaCteCliente ctaCteCliente) {
		this.idCtacteCliente = new Long(ctaCteCliente.getIdCtacteCliente().longValue());
		this.comprobante = ctaCteCliente.getComprobante();
		this.contabilizado = ctaCteCliente.getContabilizado();
		this.ctacontabledebe = ctaCteCliente.getCtacontabledebe();
		this.ctacontablehaber = ctaCteCliente.getCtacontablehaber();
		this.estadoImpacto = ctaCteCliente.getEstadoImpacto();
		this.fechaContable = ctaCteCliente.getFechaContable();
		this.fechaFacturacion = ctaCteCliente.getFechaFacturacion();
		this.clienteTransaccion = ctaCteCliente.getClienteTransaccion();
		this.conceptoDetalle = ctaCteCliente.getConceptoDetalle();
		this.liqCliente = ctaCteCliente.getLiqCliente();
		this.idOrigen = new Long(ctaCteCliente.getIdOrigen().longValue());
		// idParent is the only source value checked for null here; a null idCtacteCliente,
		// idOrigen, idTranascciones, importe, nroCuota or signo makes the copy throw
		// NullPointerException.
		if(ctaCteCliente.getIdParent()!=null)
			this.idParent = new Long(ctaCteCliente.getIdParent().longValue());
		this.idTranascciones = new Long(ctaCteCliente.getIdTranascciones().longValue());
		// Copied through its string form, so the copy holds the same value and scale as the
		// source BigDecimal.
		this.importe = new BigDecimal(ctaCteCliente.getImporte().toString());
		this.nroCuota = new Integer(ctaCteCliente.getNroCuota().intValue());
		this.nroOrigen = ctaCteCliente.getNroOrigen();
		this.signo = new Integer(ctaCteCliente.getSigno().intValue());
		this.timestamp = ctaCteCliente.getTimestamp();
		this.codComercio = ctaCteCliente.getCodComercio();
		this.transaccion = ctaCteCliente.getTransaccion();
	}	
	
	/**
	 * Stores every argument as given, with no checks or copies. Fields not in the list, such as
	 * fechaFacturacionHasta, nroPlastico, cantCuotas and ctaCteParent, keep their defaults, and
	 * importeImputado stays at zero.
	 */
	public CtaCteCliente(Long idCtacteCliente, String comprobante,
			String contabilizado, String ctacontabledebe,
			String ctacontablehaber, String estadoImpacto,
			Timestamp fechaContable, Timestamp fechaFacturacion,
			ClienteTransaccion clienteTransaccion,
			ConceptoDetalle conceptoDetalle, LiqCliente liqCliente,
			Long idOperador, Long idOrigen, Long idParent, Long idTranascciones,
			BigDecimal importe, Integer nroCuota, 
			String nroOrigen, Integer signo, Timestamp timestamp,
			CodComercio codComercio, Transaccion transaccion) {
		this.idCtacteCliente = idCtacteCliente;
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
		this.transaccion = transaccion;
	}
	
	/**
	 * Leaves every field null, including clienteTransaccion, so getLabel throws
	 * NullPointerException until a client is set.
	 */
	public CtaCteCliente() {
		this(null, null, null, null, null,
				 null, null, null, null, null,
				 null, null, null, null, null,
				 null, null, null, null, null, null, null);
	}
	
	/**
	 * Sets only the id and creates empty client, concept, liquidation, merchant-code and
	 * transaction objects, so getLabel and callers that walk into those objects find non-null
	 * references.
	 */
	public CtaCteCliente(Long id) {
		this(id, null, null, null, null,
				 null, null, null, new ClienteTransaccion(), new ConceptoDetalle(),
				 new LiqCliente(), null, null, null, null,
				 null, null, null, null, null, new CodComercio(), new Transaccion());
	}
	
	/**
	 * Returns the same value as getIdCtacteCliente; equals and hashCode read identity through it.
	 */
	public Long getId() {
		return idCtacteCliente;
	}
	public Long getIdCtacteCliente() {
		return this.idCtacteCliente;
	}

	public void setIdCtacteCliente(Long idCtacteCliente) {
		this.idCtacteCliente = idCtacteCliente;
	}
	
	/**
	 * Delegates to the client object, so the label is whatever ClienteTransaccion reports.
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
		 * getCliente/setCliente and getClienteTransaccion/setClienteTransaccion read and write the
		 * same field, so either pair may be used.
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
	 * Identity is the id alone. Two rows with the same id are equal whatever else differs. An
	 * argument with a null id equals only itself.
	 */
	public boolean equals(Object obj){
		boolean result=false;
		if (obj instanceof CtaCteCliente){
			CtaCteCliente aux= (CtaCteCliente)obj;
			if (aux == this || (aux.getId() != null && aux.getId().equals(idCtacteCliente)))
				result=true;
		}		
		return result;
	}

	/**
	 * Matches equals: entries with equal ids hash alike, and every entry without an id hashes to
	 * 0.
	 */
	public int hashCode(){
		return idCtacteCliente == null ? 0 : idCtacteCliente.hashCode();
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
	 * @return Returns the transaccion.
	 */
	public Transaccion getTransaccion() {
		return transaccion;
	}

	/**
	 * @param transaccion The transaccion to set.
	 */
	public void setTransaccion(Transaccion transaccion) {
		this.transaccion = transaccion;
	}

	/**
	 * @return Returns the pagosCliente.
	 */
	public Set getPagosCliente() {
		return pagosCliente;
	}

	/**
	 * @param pagosCliente The pagosCliente to set.
	 */
	public void setPagosCliente(Set pagosCliente) {
		this.pagosCliente = pagosCliente;
	}

	/**
	 * @return Returns the fechaContableFlex.
	 */
	public Date getFechaContableFlex() {
		// When fechaContable is non-null, each call rebuilds the Date from it through the setter,
		// which in turn replaces fechaContable with a new Timestamp made from the same
		// milliseconds. Any sub-millisecond part is dropped, so nanos of 123456789 become
		// 123000000. When fechaContable is null, the last stored Date is returned unchanged.
		if(fechaContable!=null)
		setFechaContableFlex(new Date(fechaContable.getTime()));
		
		return fechaContableFlex;
	}

	/**
	 * @param fechaContableFlex The fechaContableFlex to set.
	 */
	public void setFechaContableFlex(Date fechaContableFlex) {
		this.fechaContableFlex = fechaContableFlex;
		// A null Date clears only the mirror; fechaContable keeps its value.
		if(fechaContableFlex != null)
		setFechaContable(new Timestamp(fechaContableFlex.getTime()));
	}

	/**
	 * @return Returns the fechaFacturacionFlex.
	 */
	public Date getFechaFacturacionFlex() {
		// Refreshes the mirror through setFechaFacturacionFlex, which also rewrites
		// fechaFacturacion from the same milliseconds, as in getFechaContableFlex.
		if(fechaFacturacion != null)
		setFechaFacturacionFlex(new Date(fechaFacturacion.getTime()));
		
		return fechaFacturacionFlex;
	}

	/**
	 * @param fechaFacturacionFlex The fechaFacturacionFlex to set.
	 */
	public void setFechaFacturacionFlex(Date fechaFacturacionFlex) {
		// Writes the Timestamp field directly rather than through setFechaFacturacion; a null Date
		// leaves fechaFacturacion as it was.
		this.fechaFacturacionFlex = fechaFacturacionFlex;
		if(fechaFacturacionFlex != null)
		fechaFacturacion = new Timestamp(fechaFacturacionFlex.getTime());
	}

	/**
	 * @return Returns the fechaFacturacionHastaFlex.
	 */
	public Date getFechaFacturacionHastaFlex() {
		// Unlike the two getters above, this assigns the mirror directly and leaves
		// fechaFacturacionHasta untouched.
		if(fechaFacturacionHasta != null)
		   fechaFacturacionHastaFlex = new Date(fechaFacturacionHasta.getTime());
			
		return fechaFacturacionHastaFlex;
	}

	/**
	 * @param fechaFacturacionHastaFlex The fechaFacturacionHastaFlex to set.
	 */
	public void setFechaFacturacionHastaFlex(Date fechaFacturacionHastaFlex) {
		this.fechaFacturacionHastaFlex = fechaFacturacionHastaFlex;
		if(fechaFacturacionHastaFlex != null)
		fechaFacturacionHasta = new Timestamp(fechaFacturacionHastaFlex.getTime());
			
	}
	/**
	 * @return Returns the timestampFlex.
	 */
	public Date getTimestampFlex() {
		// Assigns the mirror directly from timestamp, leaving timestamp itself unchanged; with
		// timestamp null, the last stored Date is returned.
		if(timestamp != null)
		   timestampFlex = new Date(timestamp.getTime());
			
		return timestampFlex;
	}

	/**
	 * @param timestampFlex The timestampFlex to set.
	 */
	public void setTimestampFlex(Date timestampFlex) {
		this.timestampFlex = timestampFlex;
		// A null Date leaves timestamp as it was, so while timestamp is non-null, getTimestampFlex
		// rebuilds and returns the old value.
		if(timestampFlex != null)
		timestamp = new Timestamp(timestampFlex.getTime());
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
		this.importeImputado = importeImputado;
	}

	public Long getMovimiento() {
		return movimiento;
	}

	public void setMovimiento(Long movimiento) {
		this.movimiento = movimiento;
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

	/**
	 * @return Returns the idAdicional.
	 */
	public Long getIdAdicional() {
		return idAdicional;
	}

	/**
	 * @param idAdicional The idAdicional to set.
	 */
	public void setIdAdicional(Long idAdicional) {
		this.idAdicional = idAdicional;
	}

	/**
	 * @return Returns the cantCuotas.
	 */
	public Integer getCantCuotas() {
		return cantCuotas;
	}

	/**
	 * @param cantCuotas The cantCuotas to set.
	 */
	public void setCantCuotas(Integer cantCuotas) {
		this.cantCuotas = cantCuotas;
	}

	public CtaCteCliente getCtaCteParent() {
		return ctaCteParent;
	}

	public void setCtaCteParent(CtaCteCliente ctaCteParent) {
		this.ctaCteParent = ctaCteParent;
	}
	/**
	 * Returns a shallow field-by-field copy from Object.clone. Unlike the copy constructor, it
	 * carries every field, including importeImputado, pagosCliente and ctaCteParent. The copy
	 * shares all referenced objects, among them the mutable Timestamps, Dates and the pagosCliente
	 * set. Any exception is caught and leads to a null return.
	 */
	public CtaCteCliente getClon(){
		
		try {
			return (CtaCteCliente)super.clone();
		} catch (Exception e) {
		}
		return null;
	}

}
