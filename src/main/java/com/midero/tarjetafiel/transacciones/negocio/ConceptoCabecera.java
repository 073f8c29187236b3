package com.midero.tarjetafiel.transacciones.negocio;

/**
 * Plain holder for a header concept (id, description, target, code and esFiel), plus the concept
 * codes as shared String constants. The constants are declared static but not final.
 */
public class ConceptoCabecera
{
	//definicion del objeto Cabecera
	
	/**Descripciï¿½n: Cï¿½digo para Concepto NC sin IVA se utiliza para compensar en el balance algun dï¿½bito que se haya realizado y no tenga IVA asociado */
	public static String CODIGO_NC_SIN_IVA="261"; 
	/**Descripciï¿½n: Cï¿½digo para Concepto ND sin IVA se utiliza para contabilizar un crï¿½dito que se haya sumado en el balance  y  no tenga IVA */	
	public static String CODIGO_ND_SIN_IVA="260"; 
	/**Descripciï¿½n: Cï¿½digo para Concepto NC con IVA se utiliza para compensar en el balance algun dï¿½bito que se haya realizado y tenga IVA */
	public static String CODIGO_NC_CON_IVA="251"; 
	/**Descripciï¿½n: Cï¿½digo para Concepto ND con IVA  se utiliza para contabilizar un crï¿½dito que se haya sumado en el balance  y tenga IVA */
	public static String CODIGO_ND_CON_IVA="252"; 
	/**Descripcion: Codigo de la liquidacion en la cabecera */
	public static String CODIGO_LIQUIDACION="100";
	/**Descripcion: Codigo de la Liquidacion al cliente */	
	public static String CODIGO_LIQUIDACION_CLIENTE="101"; 	
	/** Descripcion: Codigo de DEBITO para que se aplique tanto en cliente como en comercio */	
	public static String CODIGO_DEBITO="111"; 
	/**Descripcion: Codigo de la Liquidacion Pagos */	
	public static String CODIGO_LIQUIDACION_PAGOS="200"; 
	/**Descripcion: Codigo del concepto REPACTACION */	
	public static String CODIGO_REPACTACION="201"; 
	/** Descripcion: Codigo del concepto Paraemtros Generales */	
	public static String CODIGO_LIQUIDACION_PARAMETROS_GENERALES="202"; 
	/** Descripcion: Codigo de los Porcentajes Aplicables.*/	
	public static String CODIGO_LIQUIDACION_PORCENTAJES_APLICABLES="203";
	/** Descripcion: Codigo del concepto Cargo_Resumen */
	public static String CODIGO_CARGO_RESUMEN="204"; 
	/** Descripcion: Codigo del concepto Seguro de VIDA */	
	public static String CODIGO_SEGURO_DE_VIDA="208"; 
	/** Descripcion: Codigo del concepto SELLOS*/	
	public static String CODIGO_SELLOS="209"; 
	/** Descripcion: Codigo del concepto MENSAJES */	
	public static String  CODIGO_MENSAJES="210";
	/** Descripcion: Codigo del concepto REFINANCIACION */	
	public static String CODIGO_REFINANCIACION="211"; 
	/** Descripcion: Codigo del concepto CARGO MORA */	
	public static String CODIGO_CARGO_MORA="220"; 
	/** Descripcion: Codigo del concepto INTERES COMPENSATORIO */	
	public static String CODIGO_INTERES_COMPENSATORIO="221";
	/** Descripcion: Codigo del concepto INTERES PUNITORIO */
	public static String CODIGO_INTERES_PUNITORIO="222"; 
	/** Descripcion: Codigo del concepto ADELANTO_DE_EFECTIVO */	
	public static String CODIGO_ADELANTO_EFECTIVO="380";
	/** Descripcion: Codigo del concepto GENERICO  */	
	public static String CODIGO_GENERICO="400"; 
	/** Descripcion: Codigo del concepto CIERRE   */	
	public static String CODIGO_CIERRE="401";
	/** Descripcion: Codigo para el concepto de APERTURA   */		
	public static String CODIGO_APERTURA="402";
	/** Descripcion: Codigo para el concepto de TIPO DE TRANSACCIï¿½N- CONSUMO  */		
	public static String CODIGO_CONSUMO="861";
	/** Descripcion: Codigo para el concepto de su_pago */		
	public static String CODIGO_SU_PAGO="205";
	/** Descripcion: Codigo para el concepto de NC_CONSUMO_CLIENTE*/		
	public static String CODIGO_NC_CONSUMO_CLIENTE="262"; 
	/** Descripcion: Codigo para el concepto de NC_CONSUMO_COMERCIO*/		
	public static String CODIGO_NC_CONSUMO_COMERCIO="264";
	/** Descripcion: Codigo para el concepto de ND_ANULACION_PAGO */		
	public static String CODIGO_ND_ANULACION_PAGO="263";
	/** Descripcion: Codigo para el concepto de ND_ANULACION_PAGO_FONDO*/		
	public static String CODIGO_ND_ANULACION_PAGO_FONDO="422";
	/** Descripcion: Codigo para el concepto de su pago plan facil*/		
	public static String CODIGO_SU_PAGO_PF="206";
	/** Descripcion: Codigo para el concepto de su pago farmacia*/		
	public static String CODIGO_SU_PAGO_FARMACIA="207";
	/** Descripcion: Codigo para el concepto de FONDO - su pago*/		
	public static String CODIGO_FONDO_SU_PAGO="410"; 
	/** Descripcion: Codigo para el concepto de FONDO - adelanto en efectivo*/		
	public static String  CODIGO_FONDO_ADELANTO_EFECTIVO="411";
	/** Descripcion: Codigo para el concepto de FONDO - sobrante caja*/		
	public static String CODIGO_FONDO_SOBRANTE_CAJA="412";
	/** Descripcion: Codigo para el concepto de FONDO - faltante caja*/		
	public static String CODIGO_FONDO_FALTANTE_CAJA="413";
	/** Descripcion: Codigo para el concepto de FONDO -  anticipo sueldo*/		
	public static String CODIGO_FONDO_ANTICIPO_SUELDO="414";
	/** Descripcion: Codigo para el concepto de FONDO - su pago farmacia*/		
	public static String CODIGO_FONDO_SU_PAGO_FARMACIA="419";
	/** Descripcion: Codigo para el concepto de FONDO - su pago plan facil*/		
	public static String CODIGO_FONDO_SU_PAGO_PF="418";
	/** Descripcion: Codigo para el concepto de FONDO - deposito bancario*/		
	public static String CODIGO_FONDO_DEPOSITO_BANCARIO="419";
	
	/** atributo id del concepto */
	private Long idConcepto;
	
	/** atributo de la descripcion del concepto*/
	private String descripcion;	
	/** atributo target del concepto*/
	private String target;
	/** atributo del cï¿½digo del concepto*/
	private Long codigoConcepto;
	/** atributo que indica si es un concepto general fiel, cliente o comercio */
	private String esFiel;
	
	/**Devuelve el id del concepto cabecera*/
	public Long getIdConcepto(){
		return this.idConcepto;
	}
	/**Asigna el id del concepto cabecera*/
	public void setIdConcepto(Long idConcepto)
	{
		this.idConcepto=idConcepto;
	}
	public String getDescripcion(){
		return this.descripcion;
	}
	public void setDescripcion(String descripcion)
	{
		this.descripcion= descripcion;
	}	
	public String getTarget(){
		return this.target;
	}
	public void setTarget(String target)
	{
		this.target= target;
	}	
	/**
	 * codigoConcepto is a Long, while the CODIGO_* constants are Strings. Comparing one with the
	 * other needs an explicit conversion, because Long.equals given a String is always false.
	 */
	public Long getCodigoConcepto(){
		return this.codigoConcepto;
	}
	public void setCodigoConcepto(Long codigoConcepto)
	{
		this.codigoConcepto=codigoConcepto;
	}
	/**
	 * Free text with no check on the value. The field comment lists the expected meanings (general
	 * fiel, cliente or comercio).
	 */
	public String getEsFiel() {
		return esFiel;
	}
	public void setEsFiel(String esFiel) {
		this.esFiel = esFiel;
	}	
}
