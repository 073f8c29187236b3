/*
 * Holds the column positions used to cut fields out of each debit file line, checks that the
 * required positions are set, and reports fixed field widths as text. validarDatosCompletos is the
 * only check here, and it looks only for nulls. ArchivoDebitoAutomatico.armarItem then passes the
 * positions to substring, so a position that passes the check can still throw there if it falls
 * outside the line. Instances compare and hash by idArchivoDebitoConf alone.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Column layout of a fixed-width debit file. Each field has a 1-based start position and a Hasta
 * end that is inclusive, and armarItem reads the line with these positions. The static widths are
 * shared by all instances and never change after class load.
 */
public class ArchivoDebitoConf {

    /**
     * Widths in characters, set once in the static block below and read only by the getLongitud
     * getters.
     */
    private static int longitudCodComercio; 
    private static int longitudDiaPresentacion; 
    private static int longitudMesPresentacion; 
    private static int longitudAnioPresentacion; 
    private static int logitudNumeroPlastico; 
    private static int longitudImporte; 
    private static int longitudImporteDecimales; 
    private static int longitudListaPrecio;
    
    static {
    	// Runs once at class load, so a change here alters what every getLongitud getter returns
    	// for all instances; no position is checked against these widths.
    	longitudCodComercio = 5;
    	longitudDiaPresentacion = 2; 
    	longitudMesPresentacion = 2; 
    	longitudAnioPresentacion = 4; 
    	logitudNumeroPlastico = 10; 
    	longitudImporte = 13; 
    	longitudImporteDecimales = 2; 
    	longitudListaPrecio = 6;
    }
    
    /**
     * validarDatosCompletos adds one of these texts to its result for each field it finds null.
     */
    public static final String DESCRIPCION_INCORRECTA = "El campo descripci\u00c3\u00b3n se encuentra vacio.";    
    public final static String CODIGO_COMERCIO_ERRONEO = "Ingrese una posici\u00c3\u00b3n de inicio para el c\u00c3\u00b3digo Comercio.";
    public final static String DIA_PRESENTACION_ERRONEA = "Ingrese una posici\u00c3\u00b3n de inicio para el dia de presentaci\u00c3\u00b3n.";
    public final static String DIA_PRESENTACION_ERRONEA2 = "Ingrese una posici\u00c3\u00b3n de fin para el dia de presentaci\u00c3\u00b3n.";
    public final static String MES_PRESENTACION_ERRONEA = "Ingrese una posici\u00c3\u00b3n de inicio para el mes de presentaci\u00c3\u00b3n.";
    public final static String MES_PRESENTACION_ERRONEA2 = "Ingrese una posici\u00c3\u00b3n de fin para el mes de presentaci\u00c3\u00b3n.";
    public final static String ANIO_PRESENTACION_ERRONEA = "Ingrese una posici\u00c3\u00b3n de inicio para el a\u00c3\u00b1o de presentaci\u00c3\u00b3n.";
    public final static String ANIO_PRESENTACION_ERRONEA2 = "Ingrese una posici\u00c3\u00b3n de fin para el a\u00c3\u00b1o de presentaci\u00c3\u00b3n.";
    public final static String NUMERO_PLASTICO_ERRONEO = "Ingrese una posici\u00c3\u00b3n de inicio para el n\u00c3\u00bamero de pl\u00c3\u00a1stico.";
    public final static String NUMERO_PLASTICO_ERRONEO2 = "Ingrese una posici\u00c3\u00b3n de fin para el n\u00c3\u00bamero de pl\u00c3\u00a1stico.";
    public final static String IMPORTE_ERRONEO = "Ingrese una posici\u00c3\u00b3n de inicio para el importe.";
    public final static String IMPORTE_ERRONEO2 = "Ingrese una posici\u00c3\u00b3n de fin para el importe.";
    /**
     * Same text as IMPORTE_ERRONEO, so the message alone does not show whether importe or
     * importeDecimal is null.
     */
    public final static String IMPORTE_DECIMALES_ERRONEO = "Ingrese una posici\u00c3\u00b3n de inicio para el importe.";
    public final static String IMPORTE_DECIMALES_ERRONEO2 = "Ingrese una posici\u00c3\u00b3n de fin para el importe.";
    public final static String LISTA_PRECIO_ERRONEA = "Ingrese una posici\u00c3\u00b3n de inicio para la lista de precio.";
    
    /**
     * Sole identity used by equals and hashCode; it stays null until it is set, for example
     * through the one-argument constructor.
     */
    private Long idArchivoDebitoConf;
    /**
     * validarDatosCompletos tests only for null, so an empty description passes.
     */
    private String descripcion;
    
    /**
     * Positions are Integer, so an unset field is null. armarItem unboxes codComercio,
     * numeroPlastico, importe, importeDecimal, mesPresentacion, diaPresentacion and their Hasta
     * values, and throws if one of them is null.
     */
    private Integer codComercio;
    /**
     * An inclusive 1-based end works directly as substring's exclusive end. For example,
     * diaPresentacion 3 with diaPresentacionHasta 4 reads indexes 2 and 3, which is two characters
     * and matches longitudDiaPresentacion.
     */
    private Integer codComercioHasta;
    private Integer diaPresentacion;
    private Integer diaPresentacionHasta;
    private Integer mesPresentacion;
    private Integer mesPresentacionHasta;
    private Integer anioPresentacion;
    private Integer anioPresentacionHasta;
    private Integer numeroPlastico; 
    private Integer numeroPlasticoHasta;
    /**
     * armarItem reads importe and importeDecimal as separate digit runs and joins them with no
     * point. With the widths 13 and 2, the joined text has 15 characters, and armarItem keeps only
     * the last 12.
     */
    private Integer importe; 
    private Integer importeHasta;
    private Integer importeDecimal;
    private Integer importeDecimalHasta;
    private Integer listaPrecio;
    
    /**
     * Leaves every position null, so validarDatosCompletos reports each field it checks.
     */
    public ArchivoDebitoConf() {}

    /**
     * Sets only the id, so every position stays null and validarDatosCompletos still reports all
     * checked fields until the setters fill them.
     */
    public ArchivoDebitoConf(Long idArchivoDebitoConf) {
        this.idArchivoDebitoConf = idArchivoDebitoConf;
    }

    /**
     * Returns one message per null field; an empty collection means every checked field is set.
     * Only null is tested. Values are not compared with each other or with the widths. codComercio
     * and codComercioHasta are not among the checked fields.
     */
    public Collection validarDatosCompletos() {    
    	// A new list is built on each call, so results from different calls never share state.
    	final Collection coleccionDeErrores = new ArrayList();

        if(descripcion == null)
        	coleccionDeErrores.add(DESCRIPCION_INCORRECTA);
        
        // Each start is checked before its Hasta end, so messages come out in field order: day,
        // month, year, plastic number, amount, decimals.
        if(diaPresentacion == null)
        	coleccionDeErrores.add(DIA_PRESENTACION_ERRONEA);
        
        if(diaPresentacionHasta == null)
        	coleccionDeErrores.add(DIA_PRESENTACION_ERRONEA2);
        
          if(mesPresentacion == null)
        	coleccionDeErrores.add(MES_PRESENTACION_ERRONEA);
          
          if(mesPresentacionHasta == null)
          	coleccionDeErrores.add(MES_PRESENTACION_ERRONEA2);
        
          if(anioPresentacion == null)
          	coleccionDeErrores.add(ANIO_PRESENTACION_ERRONEA);
          
          if(anioPresentacionHasta == null)
            coleccionDeErrores.add(ANIO_PRESENTACION_ERRONEA2);
          
          if(numeroPlastico == null)
          	coleccionDeErrores.add(NUMERO_PLASTICO_ERRONEO);
          
          if(numeroPlasticoHasta == null)
          	coleccionDeErrores.add(NUMERO_PLASTICO_ERRONEO2);
          
        if(importe == null)
        	coleccionDeErrores.add(IMPORTE_ERRONEO);
        
        if(importeHasta == null)
        	coleccionDeErrores.add(IMPORTE_ERRONEO2);
        
        if(importeDecimal == null)
        	coleccionDeErrores.add(IMPORTE_DECIMALES_ERRONEO);
        
        if(importeDecimalHasta == null)
        	coleccionDeErrores.add(IMPORTE_DECIMALES_ERRONEO2);
        
        // listaPrecio has no Hasta value, so it can add only one message.
        if(listaPrecio == null)
        	coleccionDeErrores.add(LISTA_PRECIO_ERRONEA);
        
        // With every checked field null, the result holds 14 messages.
        return coleccionDeErrores;
    }

    public Integer getCodComercio() {
        return codComercio;
    }

    public void setCodComercio(Integer codComercio) {
        this.codComercio = codComercio;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Integer getImporte() {
        return importe;
    }
    
    public Integer getImporteDecimal() {
        return importeDecimal;
    }

    /**
     * Like every setter here, it stores the value without checks; a start of 0 makes armarItem
     * call substring with index -1, which throws StringIndexOutOfBoundsException.
     */
    public void setImporte(Integer importe) {
        this.importe = importe;
    }

    public Integer getListaPrecio() {
        return listaPrecio;
    }

    public void setListaPrecio(Integer listaPrecio) {
        this.listaPrecio = listaPrecio;
    }

    public Integer getNumeroPlastico() {
        return numeroPlastico;
    }

    public void setNumeroPlastico(Integer numeroPlastico) {
        this.numeroPlastico = numeroPlastico;
    }

    public Long getIdArchivoDebitoConf() {
        return idArchivoDebitoConf;
    }

    public void setIdArchivoDebitoConf(Long idArchivoDebitoConf) {
        this.idArchivoDebitoConf = idArchivoDebitoConf;
    }
    
    /**
     * Each width is returned as text, for example "10" for the plastic number.
     */
    public String getLongitudNumeroPlastico(){
    	// Concatenating with "" turns the static int into text, so these getters never return
    	// null.
    	return "" + logitudNumeroPlastico;
    }
    
    public String getLongitudCodComercio(){
        return "" + longitudCodComercio;
    }
    
    public String getLongitudDiaPresentacion(){
        return "" + longitudDiaPresentacion;
    }
    
    public String getLongitudMesPresentacion(){
        return "" + longitudMesPresentacion;
    }
    
    public String getLongitudAnioPresentacion(){
        return "" + longitudAnioPresentacion;
    }
    
    /**
     * Thirteen integer digits plus two decimal digits give the 15 characters that armarItem trims
     * to 12.
     */
    public String getLongitudImporte(){
        return "" + longitudImporte;
    }
    
    public String getLongitudImporteDecimales(){
        return "" + longitudImporteDecimales;
    }
    
    public String getLongitudListaPrecio(){
        return "" + longitudListaPrecio;
    }

    /**
     * Equality is by id only. instanceof rejects null, and an object without an id equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if(obj instanceof ArchivoDebitoConf) {
            ArchivoDebitoConf aux = (ArchivoDebitoConf) obj;
            // aux == this lets an object with a null id still equal itself. If aux has a null id,
            // the second test is false, so two distinct objects without ids never match.
            if(aux == this || (aux.getIdArchivoDebitoConf() != null && aux.getIdArchivoDebitoConf().equals(idArchivoDebitoConf))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which is consistent with equals. Because the hash depends on the
        // id, setting the id after the object is added to a hash-based collection leaves it in the
        // wrong bucket.
        return idArchivoDebitoConf == null ? 0 : idArchivoDebitoConf.hashCode();
    }
    
    public Integer getAnioPresentacion() {
    	return anioPresentacion;
    }
    
    public void setAnioPresentacion(Integer anioPresentacion) {
    	this.anioPresentacion = anioPresentacion;
    }
    
    public Integer getDiaPresentacion() {
    	return diaPresentacion;
    }
    
    public void setDiaPresentacion(Integer diaPresentacion) {
    	this.diaPresentacion = diaPresentacion;
    }
    
    public Integer getMesPresentacion() {
    	return mesPresentacion;
    }
    
    public void setMesPresentacion(Integer mesPresentacion) {
    	this.mesPresentacion = mesPresentacion;
    }
    
    public void setImporteDecimal(Integer importeDecimal) {
    	this.importeDecimal = importeDecimal;
    }

	public Integer getCodComercioHasta() {
		return codComercioHasta;
	}

	public void setCodComercioHasta(Integer codComercioHasta) {
		this.codComercioHasta = codComercioHasta;
	}

	public Integer getDiaPresentacionHasta() {
		return diaPresentacionHasta;
	}

	public void setDiaPresentacionHasta(Integer diaPresentacionHasta) {
		this.diaPresentacionHasta = diaPresentacionHasta;
	}

	public Integer getMesPresentacionHasta() {
		return mesPresentacionHasta;
	}

	public void setMesPresentacionHasta(Integer mesPresentacionHasta) {
		this.mesPresentacionHasta = mesPresentacionHasta;
	}

	public Integer getAnioPresentacionHasta() {
		return anioPresentacionHasta;
	}

	public void setAnioPresentacionHasta(Integer anioPresentacionHasta) {
		this.anioPresentacionHasta = anioPresentacionHasta;
	}

	public Integer getNumeroPlasticoHasta() {
		return numeroPlasticoHasta;
	}

	public void setNumeroPlasticoHasta(Integer numeroPlasticoHasta) {
		this.numeroPlasticoHasta = numeroPlasticoHasta;
	}

	public Integer getImporteHasta() {
		return importeHasta;
	}

	/**
	 * armarItem reads substring(start - 1, Hasta). Hasta equal to start gives one character, Hasta
	 * one less than start gives an empty string, and anything smaller throws.
	 */
	public void setImporteHasta(Integer importeHasta) {
		this.importeHasta = importeHasta;
	}

	public Integer getImporteDecimalHasta() {
		return importeDecimalHasta;
	}

	/**
	 * If the decimal field is empty, the joined amount holds only the integer digits.
	 */
	public void setImporteDecimalHasta(Integer importeDecimalHasta) {
		this.importeDecimalHasta = importeDecimalHasta;
	}
}
