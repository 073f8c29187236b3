/*
 * Mutable record of a batch of coupons, implementing Negocio, with dates, two operators, a status
 * and type code, a total amount, an item set and per-outcome coupon counters. The counters are
 * meant to be refreshed together through modificarCantidadesItemProcesados, which derives the
 * processed count from the other three, while the plain setters change each one alone. Equality
 * rests only on idLoteComercio. The item set is created lazily by its getter, so a batch that
 * never had items reports zero items without allocating a set.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.operador.negocio.Operador;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class LoteComercio implements Negocio {

	
	private Long idLoteComercio;
	
	/**
	 * Declared coupon count, kept apart from the per-outcome counters;
	 * modificarCantidadesItemProcesados leaves it untouched when passed -1.
	 */
	private Long cantCupones;
	
	private Date fechaRecepcion;
	
	private BigDecimal montoTotal;
	
	private String tipoLote;
	
	private Operador operador;
		
	private Operador operadorUltimaModificacion;
	
	private String estadoLote;
	
	private Date fechaReal;
	
	private Date fechaUltimaModificacion;
	
	/**
	 * After modificarCantidadesItemProcesados this equals conciliated plus rejected plus
	 * definitively rejected; setCuponesProcesados can set it independently.
	 */
	private Integer cuponesProcesados;
	
	private Integer cuponesConciliados;
	
	private Integer cuponesRechazados;
	
    private Integer cuponesRechazadosDefinitivos;	
	
	private String archivo;
	
	/**
	 * Raw Set whose element type the code does not fix; null until a setter, a constructor or the
	 * first getLoteComercioItems call supplies one.
	 */
	private Set loteComercioItems;
	
	/**
	 * No constructor assigns this; only setCodComercio does, so it starts null.
	 */
	private String codComercio;
	
	private String nroLote;
	
	/**
	 * Codes meant for tipoLote; the default and id-only constructors leave tipoLote null.
	 */
	public static final String TIPO_LOTE_MANUAL = "M";
	
	public static final String TIPO_LOTE_AUTOMATICO = "A";
	
	/* Un valor de -1 en cantCupones conserva la cantidad actual. */
	public void modificarCantidadesItemProcesados(int cantCupones, 
			int cuponesConciliados, int cuponesRechazados,	int cuponesRechazadosDefinitivos) {
		
		// -1 is the sentinel for keeping the current cantCupones; any other value, including 0,
		// replaces it.
		if (cantCupones != -1)
			this.cantCupones = new Long(cantCupones);
		
		this.cuponesConciliados = new Integer(cuponesConciliados);
		this.cuponesRechazados = new Integer(cuponesRechazados);
		this.cuponesRechazadosDefinitivos = new Integer(cuponesRechazadosDefinitivos);
		// The sum is taken on the int arguments, not the stored fields: passing 2, 1 and 1 gives
		// cuponesProcesados 4.
		this.cuponesProcesados = new Integer(cuponesConciliados + cuponesRechazados + cuponesRechazadosDefinitivos);
			
	}
	
	/**
	 * Stores every argument as given with no checks or defaults; the item set is kept by
	 * reference, and codComercio is not a parameter.
	 */
	public LoteComercio(Long idLoteComercio, Long cantCupones,
			Date fechaRecepcion, BigDecimal montoTotal, String tipoLote,
			Operador operador, Operador operadorUltimaModificacion,
			String estadoLote, Date fechaReal, Date fechaUltimaModificacion,
			Integer cuponesProcesados, Integer cuponesConciliados,
			Integer cuponesRechazados, Integer cuponesRechazadosDefinitivos, String archivo,
			Set loteComercioItems, String nroLote) {
		this.idLoteComercio = idLoteComercio;
		this.cantCupones = cantCupones;
		this.fechaRecepcion = fechaRecepcion;
		this.montoTotal = montoTotal;
		this.tipoLote = tipoLote;
		this.operador = operador;
		this.operadorUltimaModificacion = operadorUltimaModificacion;
		this.estadoLote = estadoLote;
		this.fechaReal = fechaReal;
		this.fechaUltimaModificacion = fechaUltimaModificacion;
		this.cuponesProcesados = cuponesProcesados;
		this.cuponesConciliados = cuponesConciliados;
		this.cuponesRechazados = cuponesRechazados;
		this.cuponesRechazadosDefinitivos = cuponesRechazadosDefinitivos;
		this.archivo = archivo;
		this.loteComercioItems = loteComercioItems;
		this.nroLote = nroLote;
	}

	public LoteComercio() {
		// Defaults: cantCupones 0, both reception and real dates set to now, estadoLote "A",
		// cuponesRechazadosDefinitivos 0, archivo empty; id, tipoLote, operators, amount, items
		// and the other three counters stay null.
		this(null, new Long(0), new Date(), null, null, 
				null, null, "A", new Date(), 
				null, null, null, null, new Integer(0), 
				"", null, null);
	}

	public LoteComercio(Long idLoteComercio) {
		// Same defaults as the no-argument constructor, but with the given id.
		this(idLoteComercio, new Long(0), new Date(),
				null, null, null, null, "A", new Date(), null, null, null, null, new Integer(
						0), "", null, null);
	}

	public int getCantidadDeItems() {
		int itemCount = 0;
		// A null set counts as zero items and, unlike getLoteComercioItems, is not replaced by a
		// new set.
		if(loteComercioItems != null) {
			itemCount = loteComercioItems.size();
		}
		return itemCount;
	}
	
	@Override
	public boolean equals(Object obj) {

		boolean result = false;

		if (obj instanceof LoteComercio) {
			LoteComercio aux = (LoteComercio)obj;
			// Only the other object's id is null-checked, so a batch with a null id is equal to no
			// batch, not even itself.
			if (aux.getId() != null && aux.getId().equals(this.idLoteComercio)) {
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the same field as getIdLoteComercio.
	 */
	public Long getId() {
		return this.idLoteComercio;
	}

	public String getLabel() {
		// Always returns null; this type supplies no label.
		return null;
	}

	public String getArchivo() {
		return archivo;
	}

	public void setArchivo(String archivo) {
		this.archivo = archivo;
	}

	public Long getCantCupones() {
		return cantCupones;
	}

	public void setCantCupones(Long cantCupones) {
		this.cantCupones = cantCupones;
	}

	public Integer getCuponesConciliados() {
		return cuponesConciliados;
	}

	public void setCuponesConciliados(Integer cuponesConciliados) {
		this.cuponesConciliados = cuponesConciliados;
	}

	public Integer getCuponesProcesados() {
		return cuponesProcesados;
	}

	public void setCuponesProcesados(Integer cuponesProcesados) {
		this.cuponesProcesados = cuponesProcesados;
	}

	public Integer getCuponesRechazados() {
		return cuponesRechazados;
	}

	public void setCuponesRechazados(Integer cuponesRechazados) {
		this.cuponesRechazados = cuponesRechazados;
	}

	public String getEstadoLote() {
		return estadoLote;
	}

	public void setEstadoLote(String estadoLote) {
		this.estadoLote = estadoLote;
	}

	public Date getFechaReal() {
		return fechaReal;
	}

	public void setFechaReal(Date fechaReal) {
		this.fechaReal = fechaReal;
	}

	public Date getFechaRecepcion() {
		return fechaRecepcion;
	}

	public void setFechaRecepcion(Date fechaRecepcion) {
		this.fechaRecepcion = fechaRecepcion;
	}

	public Date getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	public void setFechaUltimaModificacion(Date fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

	public Long getIdLoteComercio() {
		return idLoteComercio;
	}

	public void setIdLoteComercio(Long idLoteComercio) {
		this.idLoteComercio = idLoteComercio;
	}

	public Set getLoteComercioItems() {
		// On first call with a null field, creates an empty HashSet and stores it, so later calls
		// and getCantidadDeItems see that same set.
		return loteComercioItems == null ? loteComercioItems = new HashSet() : 
			loteComercioItems;
	}

	public void setLoteComercioItems(Set loteComercioItems) {
		this.loteComercioItems = loteComercioItems;
	}

	public BigDecimal getMontoTotal() {
		return montoTotal;
	}

	public void setMontoTotal(BigDecimal montoTotal) {
		this.montoTotal = montoTotal;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public Operador getOperadorUltimaModificacion() {
		return operadorUltimaModificacion;
	}

	public void setOperadorUltimaModificacion(Operador operadorUltimaModificacion) {
		this.operadorUltimaModificacion = operadorUltimaModificacion;
	}

	public String getTipoLote() {
		return tipoLote;
	}

	public void setTipoLote(String tipoLote) {
		this.tipoLote = tipoLote;
	}

	

	public String getCodComercio() {
	
		return codComercio;
	}

	public void setCodComercio(String codComercio) {
		this.codComercio = codComercio;
	}

	

	public String getNroLote() {
		return nroLote;
	}

	public void setNroLote(String nroLote) {
		this.nroLote = nroLote;
	}

	public Integer getCuponesRechazadosDefinitivos() {
		return cuponesRechazadosDefinitivos;
	}

	/**
	 * The default constructors start this counter at 0 while the other three counters start null.
	 */
	public void setCuponesRechazadosDefinitivos(Integer cuponesRechazadosDefinitivos) {
		this.cuponesRechazadosDefinitivos = cuponesRechazadosDefinitivos;
	}
}
