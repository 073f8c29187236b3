/*
 * Holds one card issued to a client: its number, pin, state, validity window, lot, place,
 * operation and delivery details. The constructors load stored values, build a new card whose
 * validity is computed from a month count, or copy an existing card into a new inactive one with
 * the given dates, lot, place and operator. Each Timestamp date has a Date "Flex" twin that its
 * accessors keep in step. Identity follows the id through equals and hashCode. compareTo orders
 * cards by the client's id, and a TreeSet such as the one in PlasticoLote uses that ordering both
 * to sort cards and to decide which ones count as duplicates.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.commons.util.Mascara;
import com.midero.tarjetafiel.operador.negocio.Operador;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Entidad Plastico Cliente.
 */
public class PlasticoCliente implements Negocio, Comparable<PlasticoCliente> {

	/**
	 * Operation codes. The values run 1, 3, 2 in declaration order, so match on the constant and
	 * not on its position.
	 */
	public static final Long OP_NUEVO = 1L;
	public static final Long OP_REIMPRESION = 3L;
	public static final Long OP_RENOVACION = 2L;

	private Long idPlasticocliente;
	private PlasticoEstado estadoPlastico;
	private ClienteTransaccion clienteTransaccion;
	private Operador operador;
	private String numero;
	private Long pin;
	private Timestamp ultimamodif;
	/**
	 * Each ...Flex field is a java.util.Date twin of the Timestamp field declared just above it.
	 * Only its Flex getter and setter keep the two in step; the plain Timestamp setters never
	 * touch the twin.
	 */
	private Date ultimamodifFlex;
	private Timestamp vigenciaDesde;
	private Date vigenciaDesdeFlex;
	private Timestamp vigenciaHasta;
	private Date vigenciaHastaFlex;
	private Date fechaEmbozo;
	
	/**
	 * Raw set. The month-count constructor and the copy constructor start it as an empty HashSet.
	 * Every other constructor leaves it null.
	 */
	private Set plasticoHistorialSet;
	private PlasticoLugar plasticoLugar;
	
	private String documento;
	private String apellido;
	private String nombre;
	private String parentesco;
	private String fechaEntrega;
	
	private String observacion;
	private String motivoCierre;
	private Long idMotivoCierre;
	private String nomOperacion;
	private Date fechaEstado;

	private PlasticoLote plasticoLote;
	private PlasticoOperacion operacion;

	/** Constructores */
	public PlasticoCliente(Long idPlasticocliente, PlasticoEstado estadoPlastico,
			ClienteTransaccion cliente, Operador operador, String numero,
			Long pin, Timestamp ultimamodif, Timestamp vigenciaDesde,
			Timestamp vigenciaHasta) {

		this.idPlasticocliente = idPlasticocliente;
		this.estadoPlastico = estadoPlastico;
		this.clienteTransaccion = cliente;
		this.operador = operador;
		this.numero = numero;
		this.pin = pin;
		this.ultimamodif = ultimamodif;
		this.vigenciaDesde = vigenciaDesde;
		this.vigenciaHasta = vigenciaHasta;

	}

	
	public PlasticoCliente(Long idPlasticoCliente, Timestamp vigenciahasta) {
		this.idPlasticocliente = idPlasticoCliente;
		this.vigenciaHasta = vigenciahasta;
	}

	/**
	 * Builds a new unsaved card for a client. The id is null, the history is empty and
	 * estadoPlastico is left null. The creation instant is stamped into fechaEstado, ultimamodif
	 * and vigenciaDesde.
	 */
	public PlasticoCliente(ClienteTransaccion cliente, Operador operador,
			int mesesVigencia) {

		Calendar ahora = Calendar.getInstance();

		this.clienteTransaccion = cliente;
		this.idPlasticocliente = null;
		this.operador = operador;
		this.plasticoHistorialSet = new HashSet();
		this.fechaEstado = ahora.getTime();

		// calcula la vigencia desde ahora + cantidad meses validez, hasta el ultimo dia de ese mes
		ultimamodif = new Timestamp(ahora.getTime().getTime());
		// vigenciaDesde and ultimamodif now refer to the same Timestamp object, so changing one in
		// place also changes the other.
		vigenciaDesde = ultimamodif;
		Date vigencia = Fecha.addMeses(vigenciaDesde, mesesVigencia);
		// Reusing ahora here is fine, because fechaEstado and ultimamodif already hold their own
		// objects for the creation instant.
		ahora.setTime(vigencia);
		// getActualMaximum reads the length of the month just set, and the time of day is kept.
		// For example, if Fecha.addMeses returns a date in February of a non-leap year, the day
		// becomes 28.
		ahora.set(Calendar.DAY_OF_MONTH, ahora
				.getActualMaximum(Calendar.DAY_OF_MONTH));
		vigenciaHasta = new Timestamp(ahora.getTime().getTime());

	}

	/**
	 * Both short constructors go through the full constructor with a fresh ClienteTransaccion.
	 * That lets compareTo, esPlasticoTitular and obtenerIdCuentaPlastico read the client without a
	 * null check. Every other field stays null.
	 */
	public PlasticoCliente() {
		this(null, null, new ClienteTransaccion(), null, null, null, null,
				null, null);
	}

	public PlasticoCliente(Long id) {
		this(id, null, new ClienteTransaccion(), null, null, null, null, null,
				null);
	}
	
	/**
	 * Constructor para las clonaciones
	 * @param plasticoClonar
	 * @param vigenciaDesde2
	 * @param vigenciaHasta2
	 * @param lote
	 * @param operacion 
	 */
	public PlasticoCliente(PlasticoCliente plasticoClonar, Date vigenciaDesde2, 
			Date vigenciaHasta2, PlasticoLote lote, PlasticoLugar plasticoLugar, Operador operador, PlasticoOperacion operacion) {

		// estado PlasticoEstado representa Inactivo.
		PlasticoEstado estadoClon = new PlasticoEstado();
		// The copy always starts in state id 2. Only the number and the same ClienteTransaccion
		// reference come from the source card. The id, pin and embossing date stay null, so the
		// copy has no id of its own.
		estadoClon.setIdPlasticoEstado(2L);
		estadoClon.setDescripcion("Inactivo");
		this.estadoPlastico = estadoClon;
		this.clienteTransaccion = plasticoClonar.getClienteTransaccion();
		this.operador = operador;
		this.numero = plasticoClonar.getNumero();

		ultimamodif = new Timestamp(new Date().getTime());
		ultimamodifFlex = new Timestamp(new Date().getTime());
		this.fechaEstado = new Date();
		this.plasticoLugar = plasticoLugar;
		this.fechaEstado = new Date();
		// Both dates are copied into new Timestamps, so later changes to the caller's Date objects
		// do not reach this card. A null date throws NullPointerException.
		this.vigenciaDesde = new Timestamp(vigenciaDesde2.getTime());
		this.vigenciaHasta = new Timestamp(vigenciaHasta2.getTime());
		this.plasticoLote = lote;
		this.operacion = operacion;
		this.plasticoHistorialSet = new HashSet();
		
		
	}
	
	

	public Long getId() {
		return this.idPlasticocliente;
	}

	public Long getIdPlasticocliente() {
		return idPlasticocliente;
	}

	public void setIdPlasticocliente(Long idPlasticocliente) {
		this.idPlasticocliente = idPlasticocliente;
	}

	/**
	 * Splits the first 16 characters of numero into four groups of four, so "1234567890123456"
	 * becomes "1234-5678-9012-3456". Any characters past 16 are dropped. A null number, or one
	 * shorter than 16, throws an exception.
	 */
	public String getLabel() {

		return numero.substring(0, 4) + "-" + numero.substring(4, 8) + "-"
				+ numero.substring(8, 12) + "-" + numero.substring(12, 16);

	}

	public PlasticoEstado getEstadoPlastico() {
		return estadoPlastico;
	}

	public void setEstadoPlastico(PlasticoEstado estadoPlastico) {
		this.estadoPlastico = estadoPlastico;
	}

	public ClienteTransaccion getClienteTransaccion() {
		return clienteTransaccion;
	}

	public void setClienteTransaccion(ClienteTransaccion cliente) {
		this.clienteTransaccion = cliente;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public Long getPin() {
		return pin;
	}

	public void setPin(Long pin) {
		this.pin = pin;
	}

	public Timestamp getUltimamodif() {
		return ultimamodif;
	}

	public void setUltimamodif(Timestamp ultimamodif) {
		this.ultimamodif = ultimamodif;
	}

	public Timestamp getVigenciaDesde() {
		return vigenciaDesde;
	}

	public void setVigenciaDesde(Timestamp vigenciaDesde) {
		this.vigenciaDesde = vigenciaDesde;
	}

	public Timestamp getVigenciaHasta() {
		return vigenciaHasta;
	}

	public void setVigenciaHasta(Timestamp vigenciaHasta) {
		this.vigenciaHasta = vigenciaHasta;
	}

	public Date getFechaEmbozo() {
		return fechaEmbozo;
	}

	public void setFechaEmbozo(Date fechaEmbozo) {
		this.fechaEmbozo = fechaEmbozo;
	}

	
	public Date getFechaEstado() {
		return fechaEstado;
	}
	

	public void setFechaEstado(Date fechaEstado) {
		this.fechaEstado = fechaEstado;
	}
	

	public String toString() {

		return "";
	}

	/**
	 * Two plastics are equal when their ids match. A plastic with no id yet is equal only to
	 * itself.
	 */
	public boolean equals(Object obj) {
		
		boolean result = false;
		if (obj instanceof PlasticoCliente) {
			PlasticoCliente aux = (PlasticoCliente) obj;
			if (aux == this || (aux.getId() != null && aux.getId().equals(idPlasticocliente))) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Returns 0 for cards without an id, which matches equals because equal ids give equal hashes.
	 * Assigning the id after the card is in a hash set changes its hash, and the set then cannot
	 * find it.
	 */
	public int hashCode() {
		return idPlasticocliente == null ? 0 : idPlasticocliente.hashCode();
	}

	/**
	 * The Timestamp field wins whenever it is set. A value stored through setUltimamodifFlex is
	 * returned as given only while ultimamodif is null. The two vigencia pairs below work the same
	 * way.
	 */
	public Date getUltimamodifFlex() {		
		if (ultimamodif != null)
			ultimamodifFlex = new Date(ultimamodif.getTime());
		return ultimamodifFlex;
	}

	/**
	 * A null argument clears only the Flex field and leaves ultimamodif unchanged, so the getter
	 * keeps returning the old instant.
	 */
	public void setUltimamodifFlex(Date ultimamodifFlex) {
		this.ultimamodifFlex = ultimamodifFlex;
		if (ultimamodifFlex != null)
			ultimamodif = new Timestamp(ultimamodifFlex.getTime());
	}

	public Date getVigenciaDesdeFlex() {
		if (vigenciaDesde != null)
			vigenciaDesdeFlex = new Date(vigenciaDesde.getTime());
		return vigenciaDesdeFlex;
	}

	public void setVigenciaDesdeFlex(Date vigenciaDesdeFlex) {
		this.vigenciaDesdeFlex = vigenciaDesdeFlex;
		if (vigenciaDesdeFlex != null)
			vigenciaDesde = new Timestamp(vigenciaDesdeFlex.getTime());
	}

	public Date getVigenciaHastaFlex() {
		if (vigenciaHasta != null)
			vigenciaHastaFlex = new Date(vigenciaHasta.getTime());
		return vigenciaHastaFlex;
	}

	public void setVigenciaHastaFlex(Date vigenciaHastaFlex) {
		this.vigenciaHastaFlex = vigenciaHastaFlex;
		if (vigenciaHastaFlex != null)
			vigenciaHasta = new Timestamp(vigenciaHastaFlex.getTime());
	}

	public Set getPlasticoHistorialSet() {
		return plasticoHistorialSet;
	}

	public void setPlasticoHistorialSet(Set plasticoHistorialSet) {
		this.plasticoHistorialSet = plasticoHistorialSet;
	}

	public PlasticoLugar getPlasticoLugar() {
		return plasticoLugar;
	}

	public void setPlasticoLugar(PlasticoLugar plasticoLugar) {
		this.plasticoLugar = plasticoLugar;
	}

	public PlasticoLote getPlasticoLote() {
		return plasticoLote;
	}

	public void setPlasticoLote(PlasticoLote plasticoLote) {
		this.plasticoLote = plasticoLote;
	}
	/**
	 * Compara por su id (idCliente)
	 */
	public int compareTo(PlasticoCliente otro) {
		// Throws NullPointerException if either card's client or client id is null. Two cards of
		// the same client compare as 0.
		return this.getClienteTransaccion().getIdCliente().compareTo(otro.getClienteTransaccion().getIdCliente());

	}

	/**
	 * @return the operacion
	 */
	public PlasticoOperacion getOperacion() {
		return operacion;
	}

	/**
	 * @param operacion the operacion to set
	 */
	public void setOperacion(PlasticoOperacion operacion) {
		this.operacion = operacion;
	}
	
	/**
	 * A card whose client has no idTitular is treated as the holder's card.
	 */
	public boolean esPlasticoTitular(){
		return this.getClienteTransaccion().getIdTitular() == null;
	}
	
	/**
	 * For a holder's card, returns the client's own id. For any other card, returns the idTitular
	 * it points to, so a holder's card and the cards pointing to it share one account id.
	 */
	public Long obtenerIdCuentaPlastico(){
		if(this.esPlasticoTitular()){
			return this.getClienteTransaccion().getIdCliente();
		}else{
			return this.getClienteTransaccion().getIdTitular();
		}
	}
	
	/**
	 * Code/label pairs "H" and "D" for a status selector. This class does not read them.
	 */
	public static final Mascara[] estadoStaticList = {
	new Mascara(new String("H"),"Habilitado"),
	new Mascara(new String("D"),"Desabilitado")
	};


	/**
	 * @return the documento
	 */
	public String getDocumento() {
		return documento;
	}


	/**
	 * @param documento the documento to set
	 */
	public void setDocumento(String documento) {
		this.documento = documento;
	}


	/**
	 * @return the apellido
	 */
	public String getApellido() {
		return apellido;
	}


	/**
	 * @param apellido the apellido to set
	 */
	public void setApellido(String apellido) {
		this.apellido = apellido;
	}


	/**
	 * @return the nombre
	 */
	public String getNombre() {
		return nombre;
	}


	/**
	 * @param nombre the nombre to set
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}


	/**
	 * @return the parentesco
	 */
	public String getParentesco() {
		return parentesco;
	}


	/**
	 * @param parentesco the parentesco to set
	 */
	public void setParentesco(String parentesco) {
		this.parentesco = parentesco;
	}


	/**
	 * @return the fechaEntrega
	 */
	public String getFechaEntrega() {
		return fechaEntrega;
	}


	/**
	 * @param fechaEntrega the fechaEntrega to set
	 */
	public void setFechaEntrega(String fechaEntrega) {
		this.fechaEntrega = fechaEntrega;
	}


	/**
	 * @return the observacion
	 */
	public String getObservacion() {
		return observacion;
	}


	/**
	 * @param observacion the observacion to set
	 */
	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}


	/**
	 * @return the motivoCierre
	 */
	public String getMotivoCierre() {
		return motivoCierre;
	}


	/**
	 * @param motivoCierre the motivoCierre to set
	 */
	public void setMotivoCierre(String motivoCierre) {
		this.motivoCierre = motivoCierre;
	}


	/**
	 * @return the idMotivoCierre
	 */
	public Long getIdMotivoCierre() {
		return idMotivoCierre;
	}


	/**
	 * @param idMotivoCierre the idMotivoCierre to set
	 */
	public void setIdMotivoCierre(Long idMotivoCierre) {
		this.idMotivoCierre = idMotivoCierre;
	}


	/**
	 * @return the nomOperacion
	 */
	public String getNomOperacion() {
		return nomOperacion;
	}


	/**
	 * @param nomOperacion the nomOperacion to set
	 */
	public void setNomOperacion(String nomOperacion) {
		this.nomOperacion = nomOperacion;
	}

}
