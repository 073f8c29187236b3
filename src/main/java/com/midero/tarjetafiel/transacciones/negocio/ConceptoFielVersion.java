package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * One dated version of a concept, with its rule details and its default price list. The natural
 * order is by fechaVigencia, earliest first.
 */
@SuppressWarnings("unchecked")
public class ConceptoFielVersion implements Negocio, Comparable {
	/** id de la version*/	
	private Long idConceptoFielVersion;
	/** fecha de vigencia de la version*/	
	private Date fechaVigencia;
	/** atributo asociado a la clase concepto*/
	private Concepto concepto;
	/**Atributo version*/	
	private Integer version;
	/**Set con todos los detalles para la aplicación de las reglas del concepto*/	
	private Set detallesReglasXConcepto;
	/**Referencia a la lista de precio de la versión del concepto fiel*/
	private ListaPrecio listaPrecioDefecto;
	
	/**
	 * Constructor con parametros iniciales (Constructor Plano)
	 * @param idConceptoFielVersion id de la version
	 * @param fechaVigencia fecha de vigencia
	 * @param concepto instancia del Concepto asociado con la version
	 * @param version version del concepto
	 * @param detallesReglaXConsumo detalles para la aplicacion de las reglas del concepto
	 * @param listaPrecioDefecto lista de precio por defecto
	 *  
	 */	 
	public  ConceptoFielVersion(Long idConceptoFielVersion, Date fechaVigencia, Concepto concepto, 
			Integer version, Set detallesReglaXConsumo, ListaPrecio listaPrecioDefecto){
		
		this.idConceptoFielVersion = idConceptoFielVersion;
		this.fechaVigencia = fechaVigencia;
		this.concepto = concepto;
		this.version = version;
		this.detallesReglasXConcepto = detallesReglaXConsumo;
		this.listaPrecioDefecto = listaPrecioDefecto;
		
	}
	
	/**
	 * Constructor Ligero  
	 */		
	public ConceptoFielVersion(){
		// Only the details set is created (empty). All other fields, including listaPrecioDefecto,
		// are null.
		this(null,null,null,null, new HashSet(),null);
	}
	
	/**
	 * Constructor Traditional con parametros 
	 * @param id
	 * @see ConceptoFielVersion
	 */	
	public ConceptoFielVersion(Long id){
		this(id,null, null, null, new HashSet(),null);
	}
	
	/**
	 * Constructor de copia: toma el concepto y la lista de precio por defecto, con detalles vacios
	 * @param cfv version a copiar
	 */
	public ConceptoFielVersion(ConceptoFielVersion cfv){
		// The id, fechaVigencia and version are left null. The concepto and the price list are the
		// same objects as in cfv. The details start as a new empty set, so nothing is copied over.
		this.concepto = cfv.concepto;
		this.detallesReglasXConcepto = new HashSet();
		this.listaPrecioDefecto = cfv.getListaPrecioDefecto();
	}
	
	public boolean equals(Object obj){
		
		boolean result=false;			
		if ( obj instanceof ConceptoFielVersion ) {
			ConceptoFielVersion aux=(ConceptoFielVersion) obj;
			// Equality is by id only. A null id on the other object gives false.
			if (aux.getId() != null && aux.getId().equals(this.idConceptoFielVersion) ) { result=true; } 
		}     			
		return result;
	}     
	
	public int hashCode(){
		return (this.idConceptoFielVersion == null) ? 0 : this.idConceptoFielVersion.hashCode();
	}
	
	public Long getId() {
		return this.idConceptoFielVersion;		
	}
	/**
	 * Devuelve la etiqueta de la version
	 * @return null */
	public String getLabel(){
		// Always returns null.
		return null;
	}
	/**Devuelve el concepto
	 * @return instancia del concepto
	 * @see Concepto
	 */	
	public Concepto getConcepto(){
		return this.concepto;
	}
	/**Fija la instancia del concepto
	 * @param concepto instancia del concepto*/	
	public void setConcepto(Concepto concepto){
		this.concepto=concepto;
	}
	/**
	 * Devuelve la fecha de vigencia del concepto
	 * @return fecha de vigencia*/	
	public Date getFechaVigencia(){
		return this.fechaVigencia;
	}
	/**
	 * Fija la fecha de vigencia
	 * @param fechaVigencia */	
	public void setFechaVigencia(Date fechaVigencia){
		this.fechaVigencia = fechaVigencia;
	}
	/**
	 * Devuelve el id de la version
	 * @return id de la version */
	public Long getIdConceptoFielVersion() {
		return this.idConceptoFielVersion;
	}
	/**
	 * Fija el id de la version
	 * @param idConceptoFielVersion id de la version*/
	public void setIdConceptoFielVersion(Long idConceptoFielVersion) {
		this.idConceptoFielVersion = idConceptoFielVersion;
	}
	/**
	 * Devuelve la versiï¿½n del concepto
	 * @return version del concepto*/    
	public Integer getVersion(){
		return this.version;
	}
	/**
	 * Fija la versiï¿½n del concepto
	 * @param version */
	public void setVersion(Integer version){
		this.version = version;
	}
	/**Devuelve el listado de reglas
	 * @return deetalles de reglas
	 */
	public Set getDetallesReglasXConcepto() {
		return detallesReglasXConcepto;
	}
	/**Fija el listado de reglas
	 * @param detallesReglasXConcepto el listado de reglas
	*/
	public void setDetallesReglasXConcepto(Set detallesReglasXConcepto) {
		this.detallesReglasXConcepto = detallesReglasXConcepto;
	}
	
	/**
	 * Sorts by fechaVigencia, earliest first.
	 */
	public int compareTo(Object other)
	{
		try {
			if (this.getFechaVigencia().before(((ConceptoFielVersion) other).getFechaVigencia()))
				return -1;
			else if (this.getFechaVigencia().after(((ConceptoFielVersion) other).getFechaVigencia()))
				return 1;
			else
				return 0;
		} catch (Exception e) {
			// A null date or an argument of another type throws inside the try, so this returns 0
			// and the two versions are treated as equal.
			return 0;
		}
	}

	public String getDiaMesAnioVigencia() {
		String result = "";
		// A new formatter is created on each call because SimpleDateFormat is not thread-safe. The
		// output is a two-digit day, a two-digit month and a four-digit year, separated by
		// slashes.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		// A null fechaVigencia makes format throw.
		result = sdf.format(fechaVigencia);
		return result;
	}

	
	public ListaPrecio getListaPrecioDefecto() {
		return listaPrecioDefecto;
	}

	public void setListaPrecioDefecto(ListaPrecio listaPrecioDefecto) {
		this.listaPrecioDefecto = listaPrecioDefecto;
	}
	
}
