package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;


/**
 * A target for a ConceptoDetalle, holding a detail text and an SQL string that is stored as given.
 * Identity is the id only.
 */
public class ConceptoDetalleTarget implements Negocio {
		

	private Long idConceptostarget;
	/**Atributo detalle */	
	private String detalle;
	/** atributo ConceptoDetalle*/
	private ConceptoDetalle conceptoDetalle;
	/**Atributo sql */ 
	private String sql;
	/**
	 * Constructor con parametros iniciales  
     * @param idConceptostarget id de conceptodetalletarget
     * @param detalle detalle del target
	 * @param conceptoDetalle instancia del DetalleConcepto asociado
	 * @param sql Cadena SQL
	 *  
	 */	 
	public ConceptoDetalleTarget(Long idConceptostarget, String detalle, ConceptoDetalle conceptoDetalle, String sql){
		
		this.idConceptostarget = idConceptostarget;
		this.detalle = detalle;
		this.conceptoDetalle = conceptoDetalle;
		this.sql=sql;		
	} 
	/**
	 * Constructor Ligero  
	 */	
	public ConceptoDetalleTarget(){
		// Builds a fresh ConceptoDetalle, with its own new Concepto and sets, so the association
		// starts non-null.
		this(null, null,new ConceptoDetalle(), null);
	}
    /**
     * Constructor con parametros iniciales  
     * @param idConceptostarget id de conceptodetalletarget
     * @see ConceptoDetalleTarget
     */	
	public ConceptoDetalleTarget(Long idConceptostarget){
		// Same defaults as the light constructor, with only the id set.
		this(idConceptostarget, null, new ConceptoDetalle(), null);
	}
    /**Devuelve el Id de la relaci&oacute;n
     * @return id del ConceptoDetalleTarget
     **/    
	public Long getId() {
		return this.idConceptostarget;		
	}
	/**Devuelve el Id de la relaci&oacute;n
	 * @return id del ConceptoDetalleTarget
	 **/
    public Long getIdConceptostarget() {
    	return this.idConceptostarget;		
    }
	/**Fija el Id de la relaci&oacute;n
	 * @param idConceptostarget id de los ConceptoDetalleTarget 
	 **/	
	public void setIdConceptostarget(Long idConceptostarget)	{
		this.idConceptostarget = idConceptostarget;		
	}
	/**
	 * Devuelve el nombre de la instancia del objeto
	 * @return nombre del objeto */				 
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
	/**Devuelve una Cadena SQL
	 * @return Cadena SQL */    	
	public String getSql(){
		return this.sql;
	}
	/**Separa una Cadena SQL
	 * @param sql Cadena SQL */
	public void setSql(String sql){
		this.sql=sql;
	}			
	/**
	 * Determina si dos ConceptoDetalleTarget son iguals
	 * @param obj ConceptoDetalleTarget con el cual se compara 
	 * @return True si son iguales
	 * 	 <br>False si no son iguales  
	 */ 
	public boolean equals(Object obj){
		
		boolean result=false;
		
		if ( obj instanceof ConceptoDetalleTarget ) {
			
				ConceptoDetalleTarget aux=(ConceptoDetalleTarget) obj;
				// Gives false when either id is null, unless both are the same instance.
				if (aux == this || (aux.getId() != null && aux.getId().equals(this.idConceptostarget)) ) { result=true; } 
			
		}     	
		 
		return result;
	}
	/**
	 * Devuelve el codigo hash basado en el id
	 * @return codigo hash
	 */
	public int hashCode(){
		return this.idConceptostarget == null ? 0 : this.idConceptostarget.hashCode();
	}     	
}
