package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * <p> Modela la relacion asimétrica concepto-concepto
 * La informacin mas relevante de cada instancia de esta clase es el concepto padre y el concepto hijo.
 * El concepto padre corresponde al codigo del concepto o forma de liquidacion.
 * El concepto hijo corresponde al codigo del concepto que da formacion al concepto padre,
 * se indica en cambio la prioridad de impacto del concepto hijo cuando forme parte del saldo
 * </p>
 * @see com.midero.tarjetafiel.commons.interfaces.Negocio
 */


public class ConceptoDetalle implements Negocio {
	
	/**
	 * This id is the only thing equals compares.
	 */
	private Long idConceptoDetalle;
	/**Atributo activo */	
	private String activo;
	/**Atributo ctacontabledebe */	
	private Long ctacontabledebe;
	/**Atributo ctacontablehaber */
	private Long ctacontablehaber;
	/**Atributo fechavigenciadesde */	
	private Timestamp fechavigenciadesde;
	/**Atributo fechavigenciadesdeFlex */	
	private Date fechavigenciadesdeFlex;
	/**Atributo fechavigenciahasta */	
	private Timestamp fechavigenciahasta;
	/**Atributo fechavigenciahastaFlex */	 
	private Date fechavigenciahastaFlex;
	/**Atributo instancia de la clase Concepto */	
	private Concepto concepto;
	/**Atributo nombre */
	private String nombre;
	/**Atributo orden */
	private Integer orden;
	/**Atributo parent */
	private Long parent;
	/**Atributo prioridad */ 	
	private Long prioridad;
	/**Atributo prioridad de la imputacién */
	private Long prioridadImputacion;
	/**Atributo signo */ 
	private Integer signo;
	/**Atributo tipo */	
	private String tipo;
	/**Atributo indica si se trata de un concepto que impacta en cliente (C), comercio (M), fiel (F) o desconocido (-).*/
	private String impacta;
	/** atributo conjunto de entidades ConceptoDetalleRegla*/
	private Set conceptoDetalleReglaSet;
	/** atributo conjunto de entidades ConceptoDetalleTarget*/
	private Set conceptoDetalleTargetSet;
	/**Atributo delegado del conjunto de CtaCteClientes */	
	private Set ctaCteClienteSet;		 
	/**Atributo delegado del conjunto de CtaCteComercios */	
	private Set ctaCteComercioSet;

	/**
	 * No constructor sets this field. It stays null until setIdTipoConceptoDetalle is called.
	 */
	private Long idTipoConceptoDetalle;

	public static Long ID_CARGO_TRANSACCION_BANCARIA = new Long(86);
	/**
	 * Constructor con parametros iniciales (Constructor Plano)
	 * @param idConceptoDetalle id del ConceptoDetalle
	 * @param activo Si o No
	 * @param ctacontabledebe  Cuenta Contable deducida en DEBE
	 * @param ctacontablehaber  Cuenta Contable deducida en HABER
	 * @param fechavigenciadesde inicio de vigencia
	 * @param fechavigenciahasta fin de vigencia
	 * @param concepto objeto del concepto al cual pertence el detalle
	 * @param nombre nombre del detalle
	 * @param orden posicion dentro de la jerarquia 
	 * @param parent concepto padre del detalle de concepto
	 * @param prioridad prioridad de conceptos
	 * @param prioridadImputacion prioridad de imputacion
	 * @param signo signo del detalle
	 * @param tipo tipo del detalle
	 * @param conceptoDetalleReglaSet conjunto de las reglas del detalle de concepto
	 * @param conceptoDetalleTargetSet conjunto de los targets del detalle de concepto
	 * @param ctaCteClienteSet delegado del conjunto de ctacteclientes
	 * @param ctaCteComercioSet delegado del conjunto de ctactecomercios
	 * @param  impacta tipo de usuario al cual se asocia el conceptoDetalle (cliente, comercio, fiel o desconocido).
	 */
	public ConceptoDetalle(
			Long idConceptoDetalle,
			String activo,
			Long ctacontabledebe,
			Long ctacontablehaber,
			Timestamp fechavigenciadesde,
			Timestamp fechavigenciahasta,
			Concepto concepto,
			String nombre,
			Integer orden,
			Long parent,
			Long prioridad,
			Long prioridadImputacion,
			Integer signo,
			String tipo,
			Set conceptoDetalleReglaSet,
			Set conceptoDetalleTargetSet,
			Set ctaCteClienteSet,
			Set ctaCteComercioSet,
			String impacta){
				
		// The sets and the concepto are stored as the same references that were passed in, so the
		// caller and this instance share them. The Flex dates are not set here; they are derived
		// from the Timestamps when read.
		this.idConceptoDetalle = idConceptoDetalle;
		this.activo = activo;
		this.ctacontabledebe = ctacontabledebe;
		this.ctacontablehaber = ctacontablehaber;
		this.fechavigenciadesde = fechavigenciadesde;
		this.fechavigenciahasta = fechavigenciahasta;
		this.concepto = concepto;
		this.nombre = nombre;
		this.orden = orden;
		this.parent = parent;
		this.prioridad = prioridad;
		this.prioridadImputacion = prioridadImputacion;
		this.signo = signo;
		this.tipo = tipo;
		this.conceptoDetalleReglaSet = conceptoDetalleReglaSet;
		this.conceptoDetalleTargetSet = conceptoDetalleTargetSet;
		this.ctaCteClienteSet = ctaCteClienteSet;
		this.ctaCteComercioSet = ctaCteComercioSet;
		this.impacta = impacta;
	}
	/**
	 * Constructor Ligero  
	 */	
	public ConceptoDetalle(){
		// Every field is null except these: a fresh Concepto, four new empty HashSets, and impacta
		// set to "C" (cliente).
		this(null, null, null, null,
			 null, null, new Concepto(), null,
			 null, null, null, null,
			 null, null, new HashSet(),
			 new HashSet(), new HashSet(),
			 new HashSet(), "C");
	}
	/**
	 * Constructor Inducido  
	 */
	public ConceptoDetalle(Concepto concepto){
		// Same defaults as the no-argument constructor, but it uses the given concepto as is, even
		// if it is null.
		this(null, null, null, null,
			 null, null, concepto, null,
			 null, null, null, null,
			 null, null, new HashSet(),
			 new HashSet(), new HashSet(),
			 new HashSet(), "C");
	}
	/**
	 * Constructor traditional con parametros 
	 * @param id Id del ConceptoDetalle
	 * @see ConceptoDetalle
	 */	
	public ConceptoDetalle(Long id){
		// Same defaults as the no-argument constructor, with only the id set.
		this(id, null, null, null,
			 null, null, new Concepto(), null,
			 null, null, null, null,
			 null, null, new HashSet(),
			 new HashSet(), new HashSet(),
			 new HashSet(), "C");
	}	 
	/**
	 * Devuelve el ID del detalle de concepto
	 * @return id del detalle de concepto*/

	public Long getId() {
		// Returns the same field as getIdConceptoDetalle. equals calls this method on the other
		// object.
		return this.idConceptoDetalle;		
	}
	/**
	 * Devuelve el ID del detalle de concepto
	 * @return id del detalle de concepto*/
	public Long getIdConceptoDetalle() {
		return this.idConceptoDetalle;		
	}
	/**
	 * Fija el ID del detalle de concepto
	 * @param idConceptoDetalle  id del detalle de concepto*/	
	public void setIdConceptoDetalle(Long idConceptoDetalle ){
		this.idConceptoDetalle = idConceptoDetalle ;		
	}	
	/**
	 * Devuelve el nombre del detalle de concepto
	 * @return nombre del detalle de concepto
	 */				
	public String getLabel() {
		// The label is the nombre field.
		return this.nombre;
	}
	/**
	 * Devuelve Si o No
	 * @return si El detalle de concepto esta activo
	 */ 
	public String getActivo(){
		return this.activo;
	}
	/**
	 * Fija  si el detalle de concepto esta activo
	 *@param activo  Si o No
	 */	
	public void setActivo(String activo)	{
		this.activo=activo;
	}
	/**
	 * Devuelve el ctacontabledebe
	 * @return ctacontabledebe
	 */		
	public Long getCtacontabledebe(){
		return this.ctacontabledebe;
	}
	/**
	 * Fija el ctacontabledebe
	 * @param ctacontabledebe ctacontabledebe 
	 */	
	public void setCtacontabledebe(Long ctacontabledebe)	{
		this.ctacontabledebe = ctacontabledebe;
	}
	/**
	 * Devuelve el ctacontablehaber
	 * @return ctacontablehaber
	 */		
	public Long getCtacontablehaber(){
		return this.ctacontablehaber;
	}
	/**
	 * Fija el ctacontablehaber
	 * @param ctacontablehaber ctacontablehaber 
	 */	
	public void setCtacontablehaber(Long ctacontablehaber)	{
		this.ctacontablehaber =ctacontablehaber;
	} 
	/**
	 * Devuelve el concepto correspondiente
	 * @return concepto
	 * @see Concepto
	 */	
	public Concepto getConcepto(){
		return this.concepto ;
	}
	/**
	 * Fija la instancia del concepto
	 * @param concepto concepto 
	 */	
	public void setConcepto(Concepto concepto)	{
		this.concepto=concepto;
	}
	/**
	 * Devuelve el nombre correspondiente
	 * @return nombre */
	public String getNombre(){
		return this.nombre;
	}
	/**
	 * Separa el nombre 
	 * @param nombre nombre 
	 */
	public void  setNombre(String nombre)	{
		this.nombre=nombre;
	}
	/**
	 * Devuelve el orden del concepto
	 * @return orden
	 */	
	public Integer getOrden(){
		return this.orden;
	}
	/**
	 * Separa el orden
	 * @param orden orden 
	 */		
	public void setOrden(Integer orden)	{
		this.orden=orden;
	}
	/**
	 * Devuelve la instancia del padre
	 * @return parent
	 */	
	public  Long getParent (){
		return this.parent;
	}
	/**
	 * Separa la instancia del parent
	 * @param parent parent 
	 */	
	public void setParent (Long parent)	{
		this.parent=parent;
	}
	/**
	 * Devuelve la prioridad
	 * @return prioridad
	 */
	public Long getPrioridad(){
		return this.prioridad;
	}
	/**
	 * Separa la prioridad
	 * @param prioridad prioridad 
	 */
	public void setPrioridad(Long prioridad)	{
		this.prioridad=prioridad;
	}
	
	/**
	 * Devuelve la prioridad de la imputaci&oacute;n 
	 * @return prioridad
	 */
	public Long getPrioridadImputacion(){
		return this.prioridadImputacion;
	}

	/**
	 * Separa la prioridad de la imputaci&oacute;n
	 * @param prioridadImputacion prioridad 
	 */
	public void setPrioridadImputacion(Long prioridadImputacion){
		this.prioridadImputacion = prioridadImputacion;		
	}
	/**
	 * Devuelve el signo
	 * @return signo 
	 */
	public Integer getSigno(){
		return this.signo;
	}
	/**
	 * Separa el signo
	 * @param signo signo 
	 */
	public void setSigno(Integer signo)	{
		this.signo=signo;
	}
	/**
	 * Devuelve el tipo de atributo
	 * @return tipo 
	 */
	public String getTipo(){
		return this.tipo;
	}
	/**
	 * Separa el tipo de atributo
	 * @param tipo tipo 
	 */
	public void setTipo(String tipo)	{
		this.tipo=tipo;
	}
	/**Devuelve el delegado del conjunto de reglas del ConceptoDetalle
	* @return delegado del conjunto de reglas
	* @see ConceptoDetalleRegla  
	*/	
	public Set getConceptoDetalleReglaSet(){
		return this.conceptoDetalleReglaSet;
	}
	/** Fija el delegado del conjunto de reglas del ConceptoDetalle
	* @param set		
	* @see ConceptoDetalleRegla  
	*/	
	public void setConceptoDetalleReglaSet(Set set){
		this.conceptoDetalleReglaSet=set;   	
	}
    /**Devuelve el delegado del conjunto de Targets del ConceptoDetalle
    * @return delegado del conjunto de Targets
	* @see ConceptoDetalleTarget  
	*/	
	public Set getConceptoDetalleTargetSet(){
		return this.conceptoDetalleTargetSet;
	}
	/** Fija el delegado del conjunto de targets del ConceptoDetalle
	* @param set		
	* @see ConceptoDetalleTarget  
	*/	
	public void setConceptoDetalleTargetSet(Set set){
		this.conceptoDetalleTargetSet=set;   		
	}
	/**Devuelve el delegado del conjunto de ctacteclientes del ConceptoDetalle
    * @return delegado del conjunto de ctacteclientes
	* @see CtaCteCliente  
	*/	
	public Set getCtaCteClienteSet(){
		return this.ctaCteClienteSet;
	}
	/** Fija el delegado del conjunto de ctacteclientes del ConceptoDetalle
	* @param set		
	* @see CtaCteCliente  
	*/		
	public void setCtaCteClienteSet(Set set){
		this.ctaCteClienteSet=set;   		
	}
	
	/**Devuelve el delegado del conjunto de ctactecomercios del ConceptoDetalle
    * @return delegado del conjunto de ctactecomercios
	* @see CtaCteComercio  
	*/	
	public Set getCtaCteComercioSet()	{
		return this.ctaCteComercioSet;
	} 	
	/** Fija el delegado del conjunto de Ctactecomercios del ConceptoDetalle
	* @param set		
	* @see CtaCteComercio  
	*/	
	public void setCtaCteComercioSet(Set set)	{
		this.ctaCteComercioSet=set; 		
	}

	/**
	 * Determina si dos ConceptoDetalle son iguales
	 * @param obj ConceptoDetalle con el cual se compara 
	 * @return True si son iguales
	 *         False si no son iguales  
	 */ 
	public boolean equals(Object obj){
		
		// Two details are equal when their ids are equal. Nothing else is compared.
		boolean result=false;
		
		// A null argument or any other type gives false, because instanceof rejects it.
		if ( obj instanceof ConceptoDetalle ) {
			
				ConceptoDetalle aux=(ConceptoDetalle) obj;
				// If either id is null the result is false.
				if (this.idConceptoDetalle != null && this.idConceptoDetalle.equals(aux.getId()) ) { result=true; } 
			
		}     	
		 
		return result;
	}   
	
	/**
	 * Devuelve el hash basado en el id, coherente con equals
	 * @return hash del detalle de concepto
	 */
	public int hashCode(){
		return (this.idConceptoDetalle == null) ? 0 : this.idConceptoDetalle.hashCode();
	}
	
	public Timestamp getFechavigenciadesde(){
		return this.fechavigenciadesde;	
	}

	public void setFechavigenciadesde(Timestamp fechavigenciadesde){
		this.fechavigenciadesde = fechavigenciadesde;
	}

	public Timestamp getFechavigenciahasta(){
		return this.fechavigenciahasta;	
	}

	public void setFechavigenciahasta(Timestamp fechavigenciahasta){
		this.fechavigenciahasta = fechavigenciahasta;
	}
	
	/**
	 * Devuelve una cadena con los valores impactados 
	 * @return impacta C o M o F o - */	
	public String getImpacta() {
		return this.impacta;
	} 

	/**
	 * Fija los valores impactados
	 * @param impacta C o M o F o - 
	 */ 
	public void setImpacta(String impacta) {
		this.impacta = impacta;
	}
	
	/** Devuelve una fecha en nuevo formato
	 * @return fecha
	 */ 
	public Date getFechavigenciadesdeFlex() {
		// The Date copy is rebuilt from the Timestamp on every read, with millisecond precision.
		if( this.fechavigenciadesde!=null ) this.fechavigenciadesdeFlex = new Date( this.fechavigenciadesde.getTime() );
		// If the Timestamp is null, this returns whatever Date was last stored through the setter.
		return this.fechavigenciadesdeFlex;
	}

	/** Fija una fecha en nuevo formato
	 * @param d fecha 
	 */ 
	public void setFechavigenciadesdeFlex(Date d) {
		// Keeps the Date and the Timestamp in step. A null argument clears only the Date; the
		// Timestamp keeps its previous value, and the next get rebuilds the Date from it.
		this.fechavigenciadesdeFlex = d;
		if( d!=null ) this.fechavigenciadesde = new Timestamp( d.getTime() );
	}

	/** Devuelve una fecha en nuevo formato
	 * @return fecha
	 */ 
	public Date getFechavigenciahastaFlex() {
		// Same rule as the start date: rebuilt from the Timestamp whenever that Timestamp is not
		// null.
		if( this.fechavigenciahasta!=null ) this.fechavigenciahastaFlex = new Date( this.fechavigenciahasta.getTime() );
		return this.fechavigenciahastaFlex;
	}

	/** Fija una fecha en nuevo formato
	 * @param d fecha 
	 */
	public void setFechavigenciahastaFlex(Date d) {
		// A null argument leaves fechavigenciahasta unchanged.
		this.fechavigenciahastaFlex = d;
		if( d!=null ) this.fechavigenciahasta = new Timestamp( d.getTime() );
	}
	
	/** Devuele el tipo de concepto detalle
	 * @return el id del tipo de concepto detalle
	 */
	public Long getIdTipoConceptoDetalle() {
		return idTipoConceptoDetalle;
	}

	/**Configura el id del tipo de concepto detalle
	 * @param idTipoConceptoDetalle el id del tipo de concepto detalle
	 */
	public void  setIdTipoConceptoDetalle (Long idTipoConceptoDetalle) {
		this.idTipoConceptoDetalle = idTipoConceptoDetalle;
	}
}
