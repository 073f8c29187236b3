/*
 * Holds one card client's account data: identifiers, client and collection states with the times
 * they changed, credit limit and line balance, the related sets of concepts, current-account
 * entries, plastics, transactions and guarantors, plus display and query fields. Constructors
 * either fill nested objects with empty instances and empty HashSets, or build a new client from
 * an evaluated individual. For a titular, that constructor also composes the printable name and
 * address. Each state time is stored as a Timestamp and mirrored as a java.util.Date through the
 * Flex accessors. The active plastic and the address-validity flag are computed on first request
 * and cached in fields.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.commons.util.Mascara;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.general.negocio.SucursalFiel;
import com.midero.tarjetafiel.operador.negocio.Operador;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ClienteTransaccion implements Negocio {

	/**
	 * Identity of the client; equals and getId both rely on it, and setIdClienteBigDecimal
	 * overwrites it.
	 */
	private Long 					idCliente;
	/**
	 * Numeric form of the id; when it is set to a non-null value, idCliente is kept in step with
	 * it.
	 */
	private BigDecimal				idClienteBigDecimal;
	private Long 					adicional;
	private Long 					ciclo;
	private EstadoCobranza 			estadoCobranza;
	private EstadoCliente 			estadoCliente;
	/**
	 * Each Timestamp below has a Date "Flex" twin; the Flex getters rebuild the Date from the
	 * Timestamp, and the Flex setters copy a non-null Date back into the Timestamp.
	 */
	private Timestamp 				fechaEstadoCliente;
	private java.util.Date 			fechaEstadoClienteFlex;
	private Timestamp 				fechaEstadoCobranza;
	private java.util.Date 			fechaEstadoCobranzaFlex;
	private Timestamp 				fechaHabilitadoConsumo;
	private java.util.Date 			fechaHabiitadoConsumoFlex;
	private String 					habilitadoConsumo;
	private IndividuoEvaluacion 	individuo;
	private Long 					idOperadorCliente;
	private Long 					idOperadorCobranza;
	private Long 					idOperadorHabilitadoconsumo;
	private SucursalFiel 			sucursal;
	private Long 					idTitular;
	private BigDecimal 				limiteCredito;
	private BigDecimal 				saldoLinea;
	private Set 					clienteConceptoSet;
	private Set 					ctaCteClienteSet;
	private Set 					plasticoClienteSet;
	private Set 					transaccionSet;
	private Set 					garanteSet;
	private String					nombreCliente;
	/**
	 * Cache for getPlaticoClienteHabilitado; once filled it is not refreshed when
	 * plasticoClienteSet changes, only replaced through its setter.
	 */
	private PlasticoCliente 		platicoClienteHabilitado;
	private java.util.Date 			fechaAlta;
	private String 					nroSolicitud;	
	private Long 					idClienteViejo;
	private Long 					idPlanMora;
	/**
	 * Tri-state cache for validarDomicilio: null means not yet computed, 1 means valid, 0 means
	 * invalid or no address.
	 */
	private Integer 				domicilioValido;	
	private Integer					diaCierre;
	private boolean 				tieneEventos;
    
	// CAMPOS PARA CONSULTAS
	private String 					tipoCliente;
	private String 					nuevoTipoCliente;
	private String 					apellidoConsulta;
	private String 					nombreConsulta;
	private String 					documentoConsulta;
	private String 					cuilConsulta;
	private Integer 				cuentaConsulta;
	private String 					referenciaConsulta;
	private String					domicilioConsulta;
	private String					nuevoInfoCliente;
	private String					nombreTitularConsulta;
	private String 					domicilioResumen;
	private EstadoCliente 			estadoClienteConsulta;
	private EstadoCobranza 			cobranzaClienteConsulta;
	
	// Campos que muestran datos del titular en el detalle del plastico
	private String nombre;
	private String domicilio;
	private String localidad;
	private String codPost;
	private String provincia;
		
	public String getReferenciaConsulta() {
		return referenciaConsulta;
	}

	public void setReferenciaConsulta(String referenciaConsulta) {
		this.referenciaConsulta = referenciaConsulta;
	}

	/**
	 * Code-to-label pairs for the client state; codes are one-letter strings.
	 */
	public static final Mascara estadosClienteStaticList[] = { 
			new Mascara(new String("N"), "NORMAL"),
			new Mascara(new String("R"), "REFINANCIADA"),
			new Mascara(new String("B"), "BLOQUEADA"),
			new Mascara(new String("C"), "CERRADA")
	};
	
	/**
	 * Code-to-label pairs for the collection state; codes are Long values 1 through 11.
	 */
	public static final Mascara estadoCobranzaStaticList[] = { 
			new Mascara(new Long(1), "NORMAL"),
			new Mascara(new Long(2), "MORA"),
			new Mascara(new Long(3), "10 DIAS DE MORA"),
			new Mascara(new Long(4), "20 DIAS DE MORA"),
			new Mascara(new Long(5), "30 DIAS DE MORA"),
			new Mascara(new Long(6), "45 DIAS DE MORA"),
			new Mascara(new Long(7), "90 DIAS DE MORA"),
			new Mascara(new Long(8), "115 DIAS DE MORA"),
			new Mascara(new Long(9), "GESTION EXTRAJUDICIAL"),
			new Mascara(new Long(10), "JUDICIAL"),
			new Mascara(new Long(11), "MIGRACION")
			
	};	
	
	/**
	 * Code-to-label pairs for the consumption flag; the keys are the strings "N" and "S".
	 */
	public static final Mascara habilitadoConsumoStaticList[] = { 
			new Mascara("N", "Desabilitado"),
			new Mascara("S", "Habilitado")
	};	
	
	/**
	 * Table and column names for queries against the client view.
	 */
	public static final String T_CLIENTES = "t_vis_tra_clientes";
	public static final String C_ID_CLIENTE = "c_id_cliente";
	public static final String C_ID_ESTADO_COBRANZA = "c_id_estado_cobranza";
	
	public Long getIdPlanMora() {
		return idPlanMora;
	}
	
	public void setIdPlanMora(Long idPlanMora) {
		this.idPlanMora = idPlanMora;
	}

	/**
	 * Stores each argument by reference with no copying or checks; garanteSet is not a parameter
	 * and so starts as null on every path through this constructor.
	 */
	public ClienteTransaccion(Long idCliente, Long adicional, Long ciclo,
			EstadoCliente estadoCliente, EstadoCobranza estadoCobranza, 
			Timestamp fechaEstadoCliente, Timestamp fechaEstadoCobranza,
			Timestamp fechaHabilitadoConsumo, 
			String habilitadoConsumo, IndividuoEvaluacion individuo, 
			Long idOperadorCliente, Long idOperadorCobranza,
			Long idOperadorHabilitadoconsumo, SucursalFiel sucursal,
			Long idTitular, BigDecimal limiteCredito, BigDecimal saldoLinea,
			Set clienteConceptoSet, Set ctaCteClienteSet, Set plasticoClienteSet,
			Set transaccionSet) {
		super();
		this.idCliente = idCliente;
		this.adicional = adicional;
		this.ciclo = ciclo;
		this.estadoCliente = estadoCliente;
		this.estadoCobranza = estadoCobranza;
		this.fechaEstadoCliente = fechaEstadoCliente;
		this.fechaEstadoCobranza = fechaEstadoCobranza;
		this.fechaHabilitadoConsumo = fechaHabilitadoConsumo;
		this.habilitadoConsumo = habilitadoConsumo;
		this.individuo = individuo;
		this.idOperadorCliente = idOperadorCliente;
		this.idOperadorCobranza = idOperadorCobranza;
		this.idOperadorHabilitadoconsumo = idOperadorHabilitadoconsumo;
		this.sucursal = sucursal;
		this.idTitular = idTitular;
		this.limiteCredito = limiteCredito;
		this.saldoLinea = saldoLinea;
		this.clienteConceptoSet = clienteConceptoSet;
		this.ctaCteClienteSet = ctaCteClienteSet;
		this.plasticoClienteSet = plasticoClienteSet;
		this.transaccionSet = transaccionSet;
	}
		
	/**
	 * Gives non-null empty state, individual and branch objects and four empty HashSets, so
	 * callers can read them without null checks; ids, dates and amounts stay null.
	 */
	public ClienteTransaccion(){
		this( null, null, null, 
				new EstadoCliente(), new EstadoCobranza(), null, null,null, null, new IndividuoEvaluacion(), 
				null, null, null, new SucursalFiel(), null, null, 
				null, new HashSet(), new HashSet(), new HashSet(),
				new HashSet());
	}
	
	/**
	 * Unlike the no-argument constructor, both state objects stay null here; only the individual,
	 * the branch and the four sets are created.
	 */
	public ClienteTransaccion(Long idCliente){
		this( idCliente, null, null,
				null, null, null, null,null, null, new IndividuoEvaluacion(), 
				null, null, null, new SucursalFiel(), null, null, 
				null, new HashSet(), new HashSet(), new HashSet(),
				new HashSet());
	}
	
	/**
	 * Builds a client that has not yet been saved (idCliente null). All three state times come
	 * from one fechaAlta, so they are equal. The operador must be non-null because its code is
	 * read three times. Only plasticoClienteSet is created; the other sets and both state objects
	 * stay null.
	 */
	public ClienteTransaccion(IndividuoEvaluacion individuo, int adicional,
			Operador operador, BigDecimal limiteCredito, String nroSolicitud) {
		
		idCliente 					= null;
		this.adicional 				= new Long(adicional);
				
		fechaAlta			 		= new Date();
		fechaEstadoCliente			= new Timestamp(fechaAlta.getTime());
		fechaEstadoCobranza 		= fechaEstadoCliente;
		fechaHabilitadoConsumo		= fechaEstadoCliente;
		habilitadoConsumo			= "H";
		
		idOperadorCliente 			= operador.getCodigo();
		idOperadorCobranza 			= operador.getCodigo();
		idOperadorHabilitadoconsumo	= operador.getCodigo();
		
		this.individuo = individuo;
				
		// With adicional 0 the client is a titular: idTitular null, so esTitular is true and the
		// given limit applies. With adicional 5, idTitular becomes 5, the limit is zero and
		// getTipoCliente returns "Adicional".
		if (adicional == 0) {
			/* Titular*/
			idTitular = null;
			this.limiteCredito = limiteCredito;
			
			// Trims both parts, joins them with a comma, and upper-cases the result; apellido "
			// Perez " and nombres "Ana" give "PEREZ, ANA". Both must be non-null.
			nombre = (individuo.getApellido().trim() + ", " + individuo.getNombres().trim()).toUpperCase();
			
			Domicilio dom = individuo.getDomicilioDoc();
			
			// Street name, number and orientation are always included; manzana, monoblock, piso
			// and depto are appended in this fixed order only when non-null. Calle name, number
			// and barrio must be present, or dereferencing them throws.
			domicilio = dom.getCalleNombre().trim() + " " + dom.getCalleNumero().trim() + " " + dom.getOrientacion() ;
			if (dom.getManzana()!= null )
								domicilio += " Mz. "+ dom.getManzana();
				if (dom.getMonoblock()!= null )
								domicilio += " Mb. "+ dom.getMonoblock();
				if (dom.getPiso()!= null )
								domicilio += " Piso "+ dom.getPiso();
				if (dom.getDepto()!= null )  
								domicilio += " Dpto. "+ dom.getDepto().trim();
			
			domicilio += " Barr. "+ dom.getBarrio().getDescripcion(); 
			
			localidad = dom.getLocalidad().getNombre();
			// Postal code comes from cpa2 via toString, so cpa2 must be non-null.
			codPost = dom.getCpa2().toString();
			provincia = dom.getLocalidad().getProvincia().getNombre();							
		} else {
			/* Adicional */
			idTitular = new Long(adicional);
			this.limiteCredito = new BigDecimal(0);
		}
		idClienteViejo = null;
		
		this.nroSolicitud = nroSolicitud;
		
		saldoLinea = new BigDecimal(0);
		ciclo = null;
		plasticoClienteSet = new HashSet();
	}
	
	/**
	 * Copies only the id and the individual from the settlement client; every other field gets the
	 * same defaults as the id-only constructor.
	 */
	public ClienteTransaccion(ClienteLiquidacion clienteLiqui){
		this( clienteLiqui.getIdCliente(), null, null,
				null, null, null, null,null, null, clienteLiqui.getIndividuo(), 
				null, null, null, new SucursalFiel(), null, null, 
				null, new HashSet(), new HashSet(), new HashSet(),
				new HashSet());
	}
	
	/**
	 * Computes validity once and caches it in domicilioValido; later calls return the cached
	 * answer until setDomicilioValido(null) forces another check. It reads getDomicilio, not the
	 * getDomicilioDoc used by the constructor, and a missing individual or address counts as
	 * invalid.
	 */
	public Boolean validarDomicilio(){
		if (domicilioValido == null) {
			domicilioValido = 0;
			if (individuo!=null && individuo.getDomicilio()!=null) {
				domicilioValido = individuo.getDomicilio().validateDomicilio()? 1 : 0;
			}		
		}
		return domicilioValido==1;
	}
		
	public Long getId() {  
	    return idCliente;  
	} 
	
	public Long getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}
	
	/**
	 * Joins apellido and nombres with one space, untrimmed and in original case; individuo must be
	 * non-null.
	 */
	public String getLabel(){
        return individuo.getApellido() + " " + individuo.getNombres();
    }
	
	public Long getAdicional() {
		return adicional;
	}

	public void setAdicional(Long adicional) {
		this.adicional = adicional;
	}

	public Long getCiclo() {
		return ciclo;
	}

	public void setCiclo(Long ciclo) {
		this.ciclo = ciclo;
	}

	public EstadoCobranza getEstadoCobranza() {
		return estadoCobranza;
	}

	public void setEstadoCobranza(EstadoCobranza estadoCobranza) {
		this.estadoCobranza = estadoCobranza;
	}

	public Timestamp getFechaEstadoCliente() {
		return fechaEstadoCliente;
	}

	public void setFechaEstadoCliente(Timestamp fechaEstadoCliente) {
		this.fechaEstadoCliente = fechaEstadoCliente;
	}

	public String getHabilitadoConsumo() {
		return habilitadoConsumo;
	}

	public void setHabilitadoConsumo(String habilitadoConsumo) {
		this.habilitadoConsumo = habilitadoConsumo;
	}

	public IndividuoEvaluacion getIndividuo() {
		return individuo;
	}

	public void setIndividuo(IndividuoEvaluacion individuo) {
		this.individuo = individuo;
	}

	public Long getIdOperadorCliente() {
		return idOperadorCliente;
	}

	public void setIdOperadorCliente(Long idOperadorCliente) {
		this.idOperadorCliente = idOperadorCliente;
	}

	public Long getIdOperadorCobranza() {
		return idOperadorCobranza;
	}

	public void setIdOperadorCobranza(Long idOperadorCobranza) {
		this.idOperadorCobranza = idOperadorCobranza;
	}

	public Long getIdOperadorHabilitadoconsumo() {
		return idOperadorHabilitadoconsumo;
	}

	public void setIdOperadorHabilitadoconsumo(Long idOperadorHabilitadoconsumo) {
		this.idOperadorHabilitadoconsumo = idOperadorHabilitadoconsumo;
	}

	public Long getIdTitular() {
		return idTitular;
	}

	public void setIdTitular(Long idTitular) {
		this.idTitular = idTitular;
	}

	public BigDecimal getLimiteCredito() {
		return limiteCredito;
	}

	public void setLimiteCredito(BigDecimal limiteCredito) {
		this.limiteCredito = limiteCredito;
	}

	public BigDecimal getSaldoLinea() {
		return saldoLinea;
	}

	public void setSaldoLinea(BigDecimal saldoLinea) {
		this.saldoLinea = saldoLinea;
	}

	public Set getClienteConceptoSet() {
		return clienteConceptoSet;
	}

	public void setClienteConceptoSet(Set clienteConceptoSet) {
		this.clienteConceptoSet = clienteConceptoSet;
	}

	public Set getCtaCteClienteSet() {
		return ctaCteClienteSet;
	}

	public void setCtaCteClienteSet(Set ctaCteClienteSet) {
		this.ctaCteClienteSet = ctaCteClienteSet;
	}

	public Set getPlasticoClienteSet() {
		return plasticoClienteSet;
	}

	public void setPlasticoClienteSet(Set plasticoClienteSet) {
		this.plasticoClienteSet = plasticoClienteSet;
	}

	public Set getTransaccionSet() {
		return transaccionSet;
	}

	public void setTransaccionSet(Set transaccionSet) {
		this.transaccionSet = transaccionSet;
	}

	public SucursalFiel getSucursal() {
		return sucursal;
	}

	public void setSucursal(SucursalFiel sucursal) {
		this.sucursal = sucursal;
	}

	public Set getGaranteSet() {
		return garanteSet;
	}

	public void setGaranteSet(Set garanteSet) {
		this.garanteSet = garanteSet;
	}

	
	/**
	 * Two clients are equal when the other object's id equals this idCliente; no other field is
	 * compared.
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if(obj instanceof ClienteTransaccion){
			ClienteTransaccion aux = (ClienteTransaccion)obj;			
			if(aux.getId().equals(this.idCliente)){
				result = true;
			}
		}  		
		return result;
	}
	/**
	 * Ignores the nombreCliente field set by setNombreCliente and always returns the label built
	 * from the individual.
	 */
	public String getNombreCliente() {
		return getLabel();
	}
	public Timestamp getFechaEstadoCobranza() {
		return fechaEstadoCobranza;
	}
	public void setFechaEstadoCobranza(Timestamp fechaEstadoCobranza) {
		this.fechaEstadoCobranza = fechaEstadoCobranza;
	}
	public Timestamp getFechaHabilitadoConsumo() {
		return fechaHabilitadoConsumo;
	}
	public void setFechaHabilitadoConsumo(Timestamp fechaHabilitadoConsumo) {
		this.fechaHabilitadoConsumo = fechaHabilitadoConsumo;
	}
	public void setNombreCliente(String nombreCliente) {
		this.nombreCliente = nombreCliente;
	}
	
	/**
	 * Scans the plastics for the first one whose state id is 1 and caches it. Iteration order of a
	 * HashSet is unspecified, so with several state-1 plastics the one chosen is arbitrary. When
	 * none matches, the field stays null and the next call scans again.
	 */
	public PlasticoCliente getPlaticoClienteHabilitado() {
		if (platicoClienteHabilitado == null && plasticoClienteSet != null) {
			Iterator iterP = plasticoClienteSet.iterator();
			PlasticoCliente plasticoH;
			while (iterP.hasNext()) {
				plasticoH = (PlasticoCliente)iterP.next();
				if (plasticoH.getEstadoPlastico().getIdPlasticoEstado().equals(1L)) {
					platicoClienteHabilitado = plasticoH;
					break;
				}
			}
		}
		return platicoClienteHabilitado;
	}
	
	/**
	 * Recomputed on every call, never cached. For a titular only plastics whose lugar has renueva
	 * "S" are considered; for an additional client all of them are. The first considered plastic
	 * with state 1 wins at once; otherwise the considered plastic with the latest vigenciaHasta is
	 * kept, and on a tie the one seen first stays. Returns null when the set is null or nothing
	 * qualifies.
	 */
	public PlasticoCliente getPlaticoClienteUltimo() {
		PlasticoCliente plasticoMayor = null;
		if (plasticoClienteSet != null) {
			Iterator iterP = plasticoClienteSet.iterator();
			while (iterP.hasNext()) {
				PlasticoCliente plastico = (PlasticoCliente) iterP.next();				
				// If X and Y both have state 2 and Y expires later, Y is returned, whatever their
				// order in the set.
				if(!esTitular() || plastico.getPlasticoLugar().getRenueva().equals("S")){ 
					if (plastico.getEstadoPlastico().getIdPlasticoEstado().equals(1L)) {
						plasticoMayor = plastico;
						break;
					}
					if (plasticoMayor == null) {
						plasticoMayor = plastico;
					} else {
						
						if (plastico.getVigenciaHasta().after(plasticoMayor.getVigenciaHasta()))
							plasticoMayor = plastico;
					}
				}
			}
			return plasticoMayor;
		}
		return plasticoMayor;
	}

	/**
	 * @param platicoClienteHabilitado the platicoClienteHabilitado to set
	 */
	public void setPlaticoClienteHabilitado(
			PlasticoCliente platicoClienteHabilitado) {
		this.platicoClienteHabilitado = platicoClienteHabilitado;
	}

	/**
	 * Whenever the Timestamp is non-null, the Date twin is rebuilt from it, so any Date set
	 * earlier is replaced. Setting the twin to null leaves the Timestamp untouched, so the old
	 * time comes back on the next get.
	 */
	public java.util.Date getFechaEstadoClienteFlex() {
		if (fechaEstadoCliente != null)
			fechaEstadoClienteFlex = new java.util.Date(fechaEstadoCliente.getTime());
		return fechaEstadoClienteFlex;
	}

	public void setFechaEstadoClienteFlex(java.util.Date fechaEstadoClienteFlex) {
		this.fechaEstadoClienteFlex = fechaEstadoClienteFlex;
		if (fechaEstadoClienteFlex != null)
			fechaEstadoCliente = new Timestamp(fechaEstadoClienteFlex.getTime());
	}

	public java.util.Date getFechaEstadoCobranzaFlex() {
		if (fechaEstadoCobranza != null)
			fechaEstadoCobranzaFlex = new java.util.Date(fechaEstadoCobranza.getTime());
		return fechaEstadoCobranzaFlex;
	}

	/**
	 * Assignment order differs from the other Flex setters, but the result is the same: a non-null
	 * Date updates both fields.
	 */
	public void setFechaEstadoCobranzaFlex(java.util.Date fechaEstadoCobranzaFlex) {
		if (fechaEstadoCobranzaFlex != null)
			fechaEstadoCobranza = new Timestamp(fechaEstadoCobranzaFlex.getTime());
		this.fechaEstadoCobranzaFlex = fechaEstadoCobranzaFlex;
	}

	public java.util.Date getFechaHabiitadoConsumoFlex() {
		if (fechaHabilitadoConsumo != null)
			fechaHabiitadoConsumoFlex = new java.util.Date(fechaHabilitadoConsumo.getTime());
		return fechaHabiitadoConsumoFlex;
	}

	public void setFechaHabiitadoConsumoFlex(
			java.util.Date fechaHabiitadoConsumoFlex) {
		this.fechaHabiitadoConsumoFlex = fechaHabiitadoConsumoFlex;
		if (fechaHabiitadoConsumoFlex != null)
			fechaHabilitadoConsumo = new Timestamp(fechaHabiitadoConsumoFlex.getTime());
	}

	public EstadoCliente getEstadoCliente() {
		return estadoCliente;
	}

	public void setEstadoCliente(EstadoCliente estadoCliente) {
		this.estadoCliente = estadoCliente;
	}

	public java.util.Date getFechaAlta() {
		return fechaAlta;
	}

	public void setFechaAlta(java.util.Date fechaAlta) {
		this.fechaAlta = fechaAlta;
	}

	public String getNroSolicitud() {
		return nroSolicitud;
	}

	public void setNroSolicitud(String nroSolicitud) {
		this.nroSolicitud = nroSolicitud;
	}

	public Long getIdClienteViejo() {
		return idClienteViejo;
	}

	public void setIdClienteViejo(Long idClienteViejo) {
		this.idClienteViejo = idClienteViejo;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}

	public String getLocalidad() {
		return localidad;
	}

	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}

	public String getCodPost() {
		return codPost;
	}

	public void setCodPost(String codPost) {
		this.codPost = codPost;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	/**
	 * Derived, not stored: "Adicional" for a non-null, non-zero idTitular; otherwise "Titular".
	 * For idTitular 0 this returns "Titular" while esTitular returns false.
	 */
	public String getTipoCliente() {
		if(idTitular != null && idTitular != 0)
			return "Adicional";		
		return "Titular";
	}

	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente = tipoCliente;
	}

	/**
	 * A non-null value also replaces idCliente through longValue, which drops any fraction, so
	 * 12345.7 becomes 12345. A null value leaves idCliente unchanged.
	 */
	public void setIdClienteBigDecimal(BigDecimal idClienteBigDecimal) {
		this.idClienteBigDecimal = idClienteBigDecimal;
		if(idClienteBigDecimal!=null)
			this.idCliente = this.idClienteBigDecimal.longValue();
	}

	public Integer getDomicilioValido() {
		return domicilioValido;
	}

	public void setDomicilioValido(Integer domicilioValido) {
		this.domicilioValido = domicilioValido;
	}
	
	public Integer getDiaCierre() {
		return diaCierre;
	}

	public void setDiaCierre(Integer diaCierre) {
		this.diaCierre = diaCierre;
	}

	public boolean isTieneEventos() {
		return tieneEventos;
	}

	public void setTieneEventos(boolean tieneEventos) {
		this.tieneEventos = tieneEventos;
	}
	
	/**
	 * Only a null idTitular counts as titular here; getPlaticoClienteUltimo uses this test to
	 * decide whether to filter plastics by renueva.
	 */
	public boolean esTitular() {
		return idTitular == null;
	}

	public String getNuevoTipoCliente() {
		return nuevoTipoCliente;
	}

	public void setNuevoTipoCliente(String nuevoTipoCliente) {
		this.nuevoTipoCliente = nuevoTipoCliente;
	}

	public String getApellidoConsulta() {
		return apellidoConsulta;
	}

	public void setApellidoConsulta(String apellidoConsulta) {
		this.apellidoConsulta = apellidoConsulta;
	}

	public String getNombreConsulta() {
		return nombreConsulta;
	}

	public void setNombreConsulta(String nombreConsulta) {
		this.nombreConsulta = nombreConsulta;
	}

	public String getDocumentoConsulta() {
		return documentoConsulta;
	}

	public void setDocumentoConsulta(String documentoConsulta) {
		this.documentoConsulta = documentoConsulta;
	}

	public String getCuilConsulta() {
		return cuilConsulta;
	}

	public void setCuilConsulta(String cuilConsulta) {
		this.cuilConsulta = cuilConsulta;
	}

	public Integer getCuentaConsulta() {
		return cuentaConsulta;
	}

	public void setCuentaConsulta(Integer cuentaConsulta) {
		this.cuentaConsulta = cuentaConsulta;
	}

	public String getDomicilioConsulta() {
		return domicilioConsulta;
	}

	public void setDomicilioConsulta(String domicilioConsulta) {
		this.domicilioConsulta = domicilioConsulta;
	}

	public String getNuevoInfoCliente() {
		return nuevoInfoCliente;
	}

	public void setNuevoInfoCliente(String nuevoInfoCliente) {
		this.nuevoInfoCliente = nuevoInfoCliente;
	}

	public String getNombreTitularConsulta() {
		return nombreTitularConsulta;
	}

	public void setNombreTitularConsulta(String nombreTitularConsulta) {
		this.nombreTitularConsulta = nombreTitularConsulta;
	}

	public String getDomicilioResumen() {
		return domicilioResumen;
	}

	public void setDomicilioResumen(String domicilioResumen) {
		this.domicilioResumen = domicilioResumen;
	}
	
	public EstadoCliente getEstadoClienteConsulta() {
		return estadoClienteConsulta;
	}
	
	public void setEstadoClienteConsulta(EstadoCliente estadoClienteConsulta) {
		this.estadoClienteConsulta = estadoClienteConsulta;
	}

	public EstadoCobranza getCobranzaClienteConsulta() {
		return cobranzaClienteConsulta;
	}

	public void setCobranzaClienteConsulta(EstadoCobranza cobranzaClienteConsulta) {
		this.cobranzaClienteConsulta = cobranzaClienteConsulta;
	}

}
