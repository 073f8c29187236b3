/*
 * Holds a batch of cards: its validity window, its generation, embossing and confirmation dates,
 * the two file names involved, its state, its type and the set of its cards. Both constructors
 * start the set as a TreeSet, so cards stay ordered by PlasticoCliente.compareTo, which compares
 * client ids; setPlasticos can swap in any set. setValidezLote derives the window from the current
 * date. getNumeroLoteFormateado rebuilds its text from the id on every read, using
 * Convertidores.completarIzquierda with '0' and width 6, and falls back to the plain id text if
 * that call throws.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.util.Convertidores;

import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

public class PlasticoLote {

	/**
	 * Type codes for tipoLote. They are not final, so reassigning one changes how
	 * getDescripcionTipoLote reports every lot.
	 */
	public static Long MANUAL = 1L;
	public static Long AUTOMATICO = 2L;
	private Long idPlastLote;
	private Date vigenciaDesde;
	private Date vigenciaHasta;
	private Date fechaGeneracion;
	private Date fechaEmbozo;
	private Date fechaConfirmacion;
	private String archivoEmbozadora;
	private String archivoAcuses;
	private EstadoLote estadoLote;
	/**
	 * In a TreeSet, cards with the same client id compare as 0, so only the first one added is
	 * kept. A card whose client id is null throws when it is added.
	 */
	private Set<PlasticoCliente> plasticos;
	/**
	 * A separate count that is only set from outside; nothing here derives it from the size of
	 * plasticos.
	 */
	private Integer cantidadPlasticos;
	private String numeroLoteFormateado;
	private Integer cantidadTitulares;
	private Long tipoLote;

	public PlasticoLote() {
		plasticos = new TreeSet<PlasticoCliente>();
	}

	/**
	 * Constructor de PlastLote recibiendo todos sus
	 * elementos.
	 * @param idPlastLote
	 * @param vigenciaDesde
	 * @param vigenciaHasta
	 * @param fechaGeneracion
	 * @param fechaEmbozo
	 * @param fechaConfirmacion
	 * @param archivoEmbozadora
	 * @param acuses
	 * @param estado
	 * @param tipoLote 
	 */
	public PlasticoLote(Long idPlastLote, Date vigenciaDesde,
			Date vigenciaHasta, Date fechaGeneracion, Date fechaEmbozo,
			Date fechaConfirmacion, String archivoEmbozadora, String acuses,
			EstadoLote estado, Long tipoLote) {
		super();
		this.idPlastLote = idPlastLote;
		this.vigenciaDesde = vigenciaDesde;
		this.vigenciaHasta = vigenciaHasta;
		this.fechaGeneracion = fechaGeneracion;
		this.fechaEmbozo = fechaEmbozo;
		this.fechaConfirmacion = fechaConfirmacion;
		this.archivoEmbozadora = archivoEmbozadora;
		this.archivoAcuses = acuses;
		this.estadoLote = estado;
		this.plasticos = new TreeSet<PlasticoCliente>();
		this.tipoLote = tipoLote;
	}


	/**
	 * Null gives "Indefinido" and the AUTOMATICO value gives "Automatico". Any other value,
	 * including MANUAL or an unknown code, gives "Manual".
	 */
	public String getDescripcionTipoLote() {
		if (tipoLote == null) {
			return "Indefinido";
		} else if (AUTOMATICO.equals(tipoLote)) {
			return "Automatico";
		} else {
			return "Manual";
		}
	}

	/**
	 * Sets the window from the first day of next month to the first day of the month
	 * cantidadMesesValidez months after that, keeping the current time of day. For example, run on
	 * 15 March with 12, it gives 1 April to 1 April of the next year. Setting day 1 before adding
	 * months avoids the end-of-month clamp that adding to 31 January would cause. A null argument
	 * throws on unboxing.
	 */
	public void setValidezLote(Integer cantidadMesesValidez) {
		Calendar calDesde = Calendar.getInstance();
		calDesde.set(Calendar.DAY_OF_MONTH, 1);
		calDesde.add(Calendar.MONTH, 1);
		this.vigenciaDesde = calDesde.getTime();
		Calendar calHasta = Calendar.getInstance();
		calHasta.set(Calendar.DAY_OF_MONTH, 1);
		calHasta.add(Calendar.MONTH, cantidadMesesValidez + 1);
		vigenciaHasta = calHasta.getTime();
	}

	public Long getIdPlastLote() {
		return idPlastLote;
	}

	public void setIdPlastLote(Long idPlastLote) {
		this.idPlastLote = idPlastLote;
	}

	public Date getVigenciaDesde() {
		return vigenciaDesde;
	}

	public void setVigenciaDesde(Date vigenciaDesde) {
		this.vigenciaDesde = vigenciaDesde;
	}

	public Date getVigenciaHasta() {
		return vigenciaHasta;
	}

	public void setVigenciaHasta(Date vigenciaHasta) {
		this.vigenciaHasta = vigenciaHasta;
	}

	public Date getFechaGeneracion() {
		return fechaGeneracion;
	}

	public void setFechaGeneracion(Date fechaGeneracion) {
		this.fechaGeneracion = fechaGeneracion;
	}

	public Date getFechaEmbozo() {
		return fechaEmbozo;
	}

	public void setFechaEmbozo(Date fechaEmbozo) {
		this.fechaEmbozo = fechaEmbozo;
	}

	public Date getFechaConfirmacion() {
		return fechaConfirmacion;
	}

	public void setFechaConfirmacion(Date fechaConfirmacion) {
		this.fechaConfirmacion = fechaConfirmacion;
	}

	public String getArchivoEmbozadora() {
		return archivoEmbozadora;
	}

	public void setArchivoEmbozadora(String archivoEmbozadora) {
		this.archivoEmbozadora = archivoEmbozadora;
	}

	public String getArchivoAcuses() {
		return archivoAcuses;
	}

	public void setArchivoAcuses(String archivoAcuses) {
		this.archivoAcuses = archivoAcuses;
	}

	/**
	 * getIdEstadoLote and setIdEstadoLote read and write the same estadoLote field as
	 * getEstadoLote and setEstadoLote.
	 */
	public EstadoLote getIdEstadoLote() {
		return estadoLote;
	}

	public void setIdEstadoLote(EstadoLote estadoLote) {
		this.estadoLote = estadoLote;
	}

	/**
	 * @return the estadoLote
	 */
	public EstadoLote getEstadoLote() {
		return estadoLote;
	}

	/**
	 * @param estadoLote the estadoLote to set
	 */
	public void setEstadoLote(EstadoLote estadoLote) {
		this.estadoLote = estadoLote;
	}

	/**
	 * @return the plasticos
	 */
	public Set<PlasticoCliente> getPlasticos() {
		return plasticos;
	}

	/**
	 * @param plasticos the plasticos to set
	 */
	public void setPlasticos(Set<PlasticoCliente> plasticos) {
		this.plasticos = plasticos;
	}

	/**
	 * @return the cantidadPlasticos
	 */
	public Integer getCantidadPlasticos() {
		return cantidadPlasticos;
	}

	/**
	 * @param cantidadPlasticos the cantidadPlasticos to set
	 */
	public void setCantidadPlasticos(Integer cantidadPlasticos) {
		this.cantidadPlasticos = cantidadPlasticos;
	}
	
	/**
	 * Overwrites any text given earlier through setNumeroLoteFormateado, so the result always
	 * comes from the current id. Throws NullPointerException if the id is null.
	 */
	public String getNumeroLoteFormateado(){
		this.setNumeroLoteFormateado(this.idPlastLote.toString());
		return numeroLoteFormateado;   
	}
	
	public void setNumeroLoteFormateado(String numero){
		
		try { 
			numeroLoteFormateado = Convertidores.completarIzquierda(numero, '0', 6);
		}catch (Exception e) {
			numeroLoteFormateado = numero;
		}
	}

	/**
	 * @return the cantidadTitulares
	 */
	public Integer getCantidadTitulares() {
		return cantidadTitulares;
	}

	/**
	 * @param cantidadTitulares the cantidadTitulares to set
	 */
	public void setCantidadTitulares(Integer cantidadTitulares) {
		this.cantidadTitulares = cantidadTitulares;
	}

	/**
	 * @return the tipoLote
	 */
	public Long getTipoLote() {
		return tipoLote;
	}

	/**
	 * @param tipoLote the tipoLote to set
	 */
	public void setTipoLote(Long tipoLote) {
		this.tipoLote = tipoLote;
	}
	

}
