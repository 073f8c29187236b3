package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;


/**
 * A rule text attached to one ConceptoDetalle. Identity is the id only.
 */
public class ConceptoDetalleRegla implements Negocio {
		
	
	/**Atributo idConceptosdetallereglas */	
	private Long idConceptosdetallereglas;
	/**Atributo detalle */	
	private String detalle;
	/** atributo ConceptoDetalle*/
	private ConceptoDetalle conceptoDetalle;
	/**
	 * Constructor con parametros iniciales  
     * @param idConceptosdetallereglas id de conceptodetallerregla
     * @param detalle detalle de la regla
	 * @param conceptoDetalle instancia del DetalleConcepto asociado
	 *  
	 */	 
	public ConceptoDetalleRegla(Long idConceptosdetallereglas, String detalle, ConceptoDetalle conceptoDetalle){
		
		this.idConceptosdetallereglas = idConceptosdetallereglas;
		this.detalle = detalle;
		this.conceptoDetalle = conceptoDetalle;
	}
	/**
	 * Constructor Ligero  
	 */	
	public ConceptoDetalleRegla(){
		// Creating this builds a new ConceptoDetalle, which in turn builds a new Concepto and four
		// empty sets. The association is therefore never null after this constructor.
		this(null,null, new ConceptoDetalle());
	}
    /**
     * Constructor con parametros iniciales  
     * @param idConceptosdetallereglas id de conceptodetallerregla
     * @see ConceptoDetalleRegla
     */	
	public ConceptoDetalleRegla(Long idConceptosdetallereglas){
		// Same defaults as the light constructor, with only the id set.
		this(idConceptosdetallereglas, null, new ConceptoDetalle());
	}
    /**Devuelve el Id de la relaci&oacute;n
     * @return id del ConceptoDetalleRegla
     **/    
	public Long getId() {
		// Returns the same field as getIdConceptosdetallereglas. equals reads it from the other
		// object.
		return this.idConceptosdetallereglas;		
	}
	/**Devuelve el Id de la relaci&oacute;n
	 * @return id del ConceptoDetalleRegla
	 **/
    public Long getIdConceptosdetallereglas() {
    	return this.idConceptosdetallereglas;		
    }
	/**Fija el Id de la relaci&oacute;n
	 * @param idConceptosdetallereglas id de los ConceptoDetalleRegla 
	 **/	
	public void setIdConceptosdetallereglas(Long idConceptosdetallereglas)	{
		this.idConceptosdetallereglas = idConceptosdetallereglas;		
	}
	/**
	 * Devuelve el nombre de la instancia del objeto
	 * @return nombre del objeto*/				
	public String getLabel() {
		return this.detalle;
	}
	/**
	 * Devuelve el detalle del objeto ConceptoDetalle
	 * @return detalle del objeto */	
	public String getDetalle(){
		return this.detalle;
	}
	/**
	 * Fija el detalle del objeto ConceptoDetalle
	 * @param detalle	detalle del objeto */	
	public void setDetalle(String detalle)	{
		this.detalle=detalle;
	}
	/**Devuelve el concepto detalle asociado a la instancia
	 * @return concepto detalle
	 * @see ConceptoDetalle
	 */    
	public ConceptoDetalle getConceptoDetalle(){
		return this.conceptoDetalle;
	}
	/**Separa el concepto detalle asociado a la instancia
	 * @param conceptoDetalle concepto detalle
	 * @see ConceptoDetalle 
	 */     
	public void setConceptoDetalle(ConceptoDetalle conceptoDetalle){
		this.conceptoDetalle=conceptoDetalle;  	
	}  		
	/**
	 * Determina si dos ConceptoDetalleRegla son iguales
	 * @param obj ConceptoDetalleRegla con el cual se compara 
	 * @return True si son iguales
	 * 	 <br>False si no son iguales  
	 */ 
	public boolean equals(Object obj){
		
		boolean result=false;
		
		if ( obj instanceof ConceptoDetalleRegla ) {
			
				ConceptoDetalleRegla aux=(ConceptoDetalleRegla) obj;
				// Gives false when either id is null, unless both are the same instance.
				Long otroId = aux.getId();
				if (this == aux || (otroId != null && otroId.equals(this.idConceptosdetallereglas)) ) { result=true; } 
			
		}     	
		 
		return result;
	}    	
	/**
	 * Devuelve el hash basado en el id
	 * @return hash del ConceptoDetalleRegla
	 */
	public int hashCode(){
		return this.idConceptosdetallereglas == null ? 0 : this.idConceptosdetallereglas.hashCode();
	}
}
