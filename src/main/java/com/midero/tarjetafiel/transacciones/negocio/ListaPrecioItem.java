/*
 * Holds one item of a price-list version: merchant-side and client-side deferral days, TNA and TEA
 * rates, installment count and direct percentage, plus a separate per-installment group and
 * derived merchant rates. Values come in through the full constructor, the copy constructor or the
 * setters. validar and validarFormatoFiel then check two different subsets of fields and leave
 * their messages in the shared errores field, which each call resets. Identity rests on the id
 * alone, so equals and hashCode agree, and an item without an id equals nothing, not even itself.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * Entidad de negocios para ListaPreciosItem.
 * 
 */
public class ListaPrecioItem implements Negocio {

	/**
	 * Key for equals and hashCode. It is null until assigned, and the copy constructor resets it
	 * to null.
	 */
	private Long                idListaPrecioItem;
	private ListaPrecioVersion  listaPrecioVersion;
	private Integer             comDiasDiferimiento;
	private Double              comTNA;
	private Integer             comCuotas;
	private Double              comPorcentajeDirecto;
	private Integer             cliDiasDiferimiento;
	private Double              cliTNA;
	private Double              cliTEA;
	private Double              comTEA;
	private Integer				nroCuotaFiel;         
	private Integer 			diasDiferimientoFiel; 
	private Double				tnaXCuotaFiel;        
	private Double				temXCuotaFiel;        
	private Double				comTem;        
	private Double				comFactor;           
	private Double				comCoeficiente;      
	/**
	 * Filled only by validar, validarFormatoFiel or setErrores: a leading colon followed by one
	 * message per failed check, most of them ending in a colon.
	 */
	private String              errores;

	/**
	 * String names matched to the fields, with this first one naming the whole set. Nothing in
	 * this class reads them, and comTEA has no counterpart among them.
	 */
	public static String LISTA_PRECIO_ITEM        	 = "T_VIS_TRA_LISTA_PRECIOS_ITEM";
	public static String ID_LISTA_PRECIO_ITEM     	 = "C_ID_LISTAPRECIOITEM";
	public static String ID_LISTA_PRECIO_VERSION  	 = "C_ID_LISTA_PRECIO_VERSION";
	public static String COM_DIAS_DIFERIMIENTO    	 = "C_COM_DIAS_DIFERIMIENTO";
	public static String COM_TNA                  	 = "C_COM_TNA";
	public static String COM_CUOTAS               	 = "C_COM_CUOTAS";
	public static String COM_PORCENTAJE_DIRECTO   	 = "C_COM_PORCENTAJEDIRECTO";
	public static String CLI_DIAS_DIFERIMIENTO    	 = "C_CLI_DIASDIFERIMIENTO";
	public static String CLI_TNA                  	 = "C_CLI_TNA";
	public static String CLI_TEA                  	 = "C_CLI_TEA";
	public static String NRO_CUOTA_FIEL           	 = "C_NRO_CUOTA_FIEL";         
	public static String DIAS_DIFERIMIENTO_FIEL   	 = "C_DIAS_DIFERIMIENTO_FIEL"; 
	public static String TNA_XCUOTA_FIEL          	 = "C_TNA_XCUOTAFIEL";        
	public static String TEM_XCUOTA_FIEL          	 = "C_TEM_XCUOTAFIEL";        
	public static String COM_TEM                  	 = "C_COM_TEM";        
	public static String COM_FACTOR               	 = "C_COM_FACTOR";           
	public static String COM_COEFICIENTE          	 = "C_COM_COEFICIENTE";      
	
	
	/**
	 * Every field starts null, including the id.
	 */
	public ListaPrecioItem() {
		this(null, null,null,null, null, null, null, null, null, null, null, null, null, null, null,null,null);
	}

	public ListaPrecioItem(Long id) {
		this(id, null,null,null, null, null, null, null, null, null, null, null, null, null, null,null,null);
	}

	/**
	 * The parameter order puts comTEA before cliTEA, the reverse of the field declarations, so
	 * positional callers must follow this signature. errores is not set here.
	 */
	public ListaPrecioItem(Long idListaPrecioItem,
			ListaPrecioVersion  listaPrecioVersion,
			Integer comDiasDiferimiento, 
			Double comTNA, 
			Integer comCuotas,
			Double comPorcentajeDirecto,
			Integer cliDiasDiferimiento,
			Double cliTNA, 
			Double comTEA, 
			Double cliTEA,
			Integer nroCuotaFiel,  
			Integer diasDiferimientoFiel,
			Double tnaXCuotaFiel,         
			Double temXCuotaFiel,         
			Double comTem, 
			Double comFactor,       
			Double comCoeficiente 
			) {
		this.idListaPrecioItem        = idListaPrecioItem;
		this.listaPrecioVersion       = listaPrecioVersion;
		this.comDiasDiferimiento      = comDiasDiferimiento;
		this.comTNA                   = comTNA;
		this.comCuotas                = comCuotas;
		this.comPorcentajeDirecto     = comPorcentajeDirecto;
		this.cliDiasDiferimiento      = cliDiasDiferimiento;
		this.cliTNA                   = cliTNA;
		this.comTEA                   = comTEA;
		this.cliTEA                   = cliTEA;
		this.nroCuotaFiel             = nroCuotaFiel;          
		this.diasDiferimientoFiel     = diasDiferimientoFiel;  
		this.tnaXCuotaFiel            = tnaXCuotaFiel;         
		this.temXCuotaFiel            = temXCuotaFiel;         
		this.comTem                   = comTem;      
		this.comFactor                = comFactor;         
		this.comCoeficiente           = comCoeficiente;        
	}

	/**
	 * Identity is the id alone. A null id on obj yields false. A
	 * null id on this item just yields false.
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof ListaPrecioItem) {
			ListaPrecioItem aux = (ListaPrecioItem) obj;
			if (aux.getId() != null && aux.getId().equals( this.idListaPrecioItem)) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Returns 0 for a null id, which matches equals, since equals only relates items that share
	 * the same non-null id.
	 */
	public int hashCode() {
		return idListaPrecioItem == null ? 0 : idListaPrecioItem.hashCode();
	}

	/**
	 * Always null; items carry no display label.
	 */
	public String getLabel() {
		return null;
	}

	public Integer getCliDiasDiferimiento() {
		return cliDiasDiferimiento;
	}

	public void setCliDiasDiferimiento(Integer cliDiasDiferimiento) {
		this.cliDiasDiferimiento = cliDiasDiferimiento;
	}

	public Double getCliTNA() {
		return cliTNA;
	}

	public void setCliTNA(Double cliTNA) {
		this.cliTNA = cliTNA;
	}

	public Integer getComCuotas() {
		return comCuotas;
	}

	public void setComCuotas(Integer comCuotas) {
		this.comCuotas = comCuotas;
	}

	public Integer getComDiasDiferimiento() {
		return comDiasDiferimiento;
	}

	public void setComDiasDiferimiento(Integer comDiasDiferimiento) {
		this.comDiasDiferimiento = comDiasDiferimiento;
	}

	public Double getComPorcentajeDirecto() {
		return comPorcentajeDirecto;
	}

	public void setComPorcentajeDirecto(Double comPorcentajeDirecto) {
		this.comPorcentajeDirecto = comPorcentajeDirecto;
	}

	public Double getComTNA() {
		return comTNA;
	}

	public void setComTNA(Double comTNA) {
		this.comTNA = comTNA;
	}

	public Long getIdListaPrecioItem() {
		return idListaPrecioItem;
	}

	public void setIdListaPrecioItem(Long idListaPrecioItem) {
		this.idListaPrecioItem = idListaPrecioItem;
	}

	public ListaPrecioVersion getListaPrecioVersion() {
		return listaPrecioVersion;
	}

	public void setListaPrecioVersion(ListaPrecioVersion listaPrecioVersion) {
		this.listaPrecioVersion = listaPrecioVersion;
	}

	/**
	 * Returns the same value as getIdListaPrecioItem; equals reads the id through this accessor.
	 */
	public Long getId() {
		return idListaPrecioItem;
	}

	/**
	 * Copies every rate, day and installment value from item but attaches the copy to lpv and
	 * clears the id. The result is a new unsaved item that equals neither the source nor itself.
	 * errores is not carried over, and item must be non-null.
	 */
	public ListaPrecioItem(ListaPrecioItem item,ListaPrecioVersion lpv) {
		this.listaPrecioVersion   = lpv;
		this.comDiasDiferimiento  = item.comDiasDiferimiento;
		this.comTNA               = item.comTNA;
		this.comCuotas            = item.comCuotas;
		this.comPorcentajeDirecto = item.comPorcentajeDirecto;
		this.cliDiasDiferimiento  = item.cliDiasDiferimiento;
		this.cliTNA               = item.cliTNA;
		this.cliTEA               = item.cliTEA;
		this.comTEA               = item.comTEA;
		this.idListaPrecioItem    = null;
		this.tnaXCuotaFiel        = item.getTnaXCuotaFiel();    
		this.temXCuotaFiel        = item.getTemXCuotaFiel();  
		this.nroCuotaFiel         = item.getNroCuotaFiel();
		this.diasDiferimientoFiel = item.diasDiferimientoFiel;
		this.comTem               = item.getComTem();             
		this.comFactor            = item.getComFactor();          
		this.comCoeficiente       = item.getComCoeficiente();     
	}

	public String getErrores() {
		return errores;
	}

	public void setErrores(String errores) {
		this.errores = errores;
	}

    public Double getCliTEA() {
        return cliTEA;
    }

    public void setCliTEA(Double cliTEA) {
        this.cliTEA = cliTEA;
    }

	
	/**
	 * Valida los campos.
	 * 
	 * @return false si existen errores, sino true.
	 */
    public boolean validar() {
    	
    	// This seed has length 1, so the result below is true only if no message was appended.
    	errores = ":";
    	
    	// The checks use intValue, which truncates toward zero: 100.9 becomes 100 and -0.5 becomes
    	// 0, so both pass the 0 to 100 range.
    	if(comTNA == null || comTNA.intValue() > 100 || comTNA.intValue() < 0){
    		errores += "El campo Comercio % TNA debe contener un porcentaje vÃ¡lido:";
    	}
    	// Only a lower bound applies here, so a direct percentage above 100 is accepted.
    	if (comPorcentajeDirecto == null || comPorcentajeDirecto.intValue() < 0){
            errores += "El campo Porcentaje Directo debe contener un porcentaje vÃ¡lido:";
        }
    	if(cliTNA == null || cliTNA.intValue() < 0 || cliTNA.intValue() > 100){
    		errores += "El campo Cliente % TNA debe contener un porcentaje vÃ¡lido:";
    	}
    	if(comDiasDiferimiento == null || comDiasDiferimiento.intValue() < 0){
    		errores += "El campo Comercio Dias Diferimiento es requerido, se espera un nro. entero:";
    	}
    	if(cliDiasDiferimiento == null || cliDiasDiferimiento.intValue() < 0){
    		errores += "El campo Cliente Dias Diferimiento es requerido, se espera un nro. entero:";
    	}
    	// comCuotas only needs to be present. comTEA, cliTEA, comTem, comFactor, comCoeficiente
    	// and the per-installment fields are not checked by this method.
    	if(comCuotas == null){
    		errores += "El campo cuota es requerido.";
    	}
    	// Example: if only comCuotas is null, errores becomes ":El campo cuota es requerido." and
    	// the method returns false.
    	if(errores.length() < 2){
			return true;
		}else{
			return false;
		}
    }
	
    /**
     * Checks the per-installment group instead of the merchant and client fields. It rebuilds
     * errores from scratch, so calling it after validar discards validar's messages.
     */
    public boolean validarFormatoFiel(){
    	
    	errores = ":";
    	
		// The same truncation as in validar applies: -0.9 passes because its intValue is 0, and no
		// upper bound applies.
		if(tnaXCuotaFiel == null || tnaXCuotaFiel.intValue() < 0){
    		errores += "El campo TNA por cuota debe contener un porcentaje vÃ¡lido:";
    	}
		
		if(temXCuotaFiel == null || temXCuotaFiel.intValue() < 0){
    		errores += "El campo TEM por cuota debe contener un porcentaje vÃ¡lido:";
    	}
		
		// The installment number must be 1 to 30 inclusive; 0 or 31 fails with the required-field
		// message.
		if(nroCuotaFiel == null || nroCuotaFiel.intValue() < 1 || nroCuotaFiel.intValue() > 30){
    		errores += "El campo nro. de Cuotas es requerido:";
    	}
		
		// Only presence is checked, so negative deferral days pass.
		if(diasDiferimientoFiel == null){
    		errores += "El campo dias diferimiento es requerido.";
    	}
		

		if(errores.length() < 2){
			return true;
		}else{
			return false;
		}
    	
    }

    public Double getComTEA() {
        return comTEA;
    }

    public void setComTEA(Double comTEA) {
        this.comTEA = comTEA;
    }

	public Integer getDiasDiferimientoFiel() {
		return diasDiferimientoFiel;
	}

	public void setDiasDiferimientoFiel(Integer diasDiferimientoFiel) {
		this.diasDiferimientoFiel = diasDiferimientoFiel;
	}

	public Integer getNroCuotaFiel() {
		return nroCuotaFiel;
	}

	public void setNroCuotaFiel(Integer nroCuotaFiel) {
		this.nroCuotaFiel = nroCuotaFiel;
	}

	public Double getTemXCuotaFiel() {
		return temXCuotaFiel;
	}

	public void setTemXCuotaFiel(Double temXCuotaFiel) {
		this.temXCuotaFiel = temXCuotaFiel;
	}

	public Double getTnaXCuotaFiel() {
		return tnaXCuotaFiel;
	}

	public void setTnaXCuotaFiel(Double tnaXCuotaFiel) {
		this.tnaXCuotaFiel = tnaXCuotaFiel;
	}

	public Double getComTem() {
		return comTem;
	}

	public void setComTem(Double comTem) {
		this.comTem = comTem;
	}

	public Double getComFactor() {
		return comFactor;
	}

	public void setComFactor(Double comFactor) {
		this.comFactor = comFactor;
	}

	public Double getComCoeficiente() {
		return comCoeficiente;
	}

	public void setComCoeficiente(Double comCoeficiente) {
		this.comCoeficiente = comCoeficiente;
	}
    
}
