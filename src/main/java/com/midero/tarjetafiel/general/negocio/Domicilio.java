/*
 * Holds one address record: street, number, floor and unit data, postal code pieces, rent and
 * seniority values, coordinate parts, a timestamp, and links to operator, housing type, address
 * type, locality, neighborhood and owner. The no-argument and id-only constructors delegate to the
 * full constructor with every scalar null and fresh empty associated objects, while
 * asignarDomicilio copies one instance into another. Identity rests on the id, street name and
 * street number, which equals, hashCode and sonIdenticos all share. getLabel formats the address
 * through getParaSucursal, and validateDomicilio decides whether the required fields are filled.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.operador.negocio.Operador;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class Domicilio implements Negocio {

	private Long idDomicilio;
	private String codigoPostal;
	private String calleNombre;
	private String calleNumero;
	private Character orientacion;
	private String monoblock;
	private String manzana;
	private String areaSector;
	private Integer piso;
	private String depto;
	private Float cuotaAlquiler;
	private Integer antiguedad;
	private Timestamp timestamp;
	private Date timestampFlex;
	private Integer latGrados;
	private BigDecimal latMinutos;
	private BigDecimal latSegundos;
	private Integer lonGrados;
	private BigDecimal lonMinutos;
	private BigDecimal lonSegundos;
	private String urlImagen;
	private String generico;
	private String cpa1;
	private Integer cpa2;
	private String cpa3;

	private Operador operador;
	private TipoVivienda tipoVivienda;
	private TipoDomicilio tipoDomicilio;
	private Localidad localidad;
	private Barrio barrio;
	private PropietarioVivienda propVivienda;
	/**
	 * Only the full constructor creates this set, so instances built through it (including the
	 * no-argument and id-only constructors) start with an empty HashSet, while the 14-argument and
	 * copy constructors leave it null.
	 */
	private Set sucEmpresaXDomicilio; // lista de sucursales con las que tiene relacion

    /**
     * Sets only the id; every other scalar field becomes null, and operator, housing type, address
     * type, locality, neighborhood and owner become new empty instances rather than null.
     */
    public Domicilio(Long idDomicilio){
        this(idDomicilio,null,null,null,null,null,null,null,null
                ,null,null,null,null,null,null,null
                ,null,null,null,null,null,null,null,null,new Operador()
                ,new TipoVivienda(),new TipoDomicilio(),new Localidad(),new Barrio(),new PropietarioVivienda());
    }

	/**
	 * Same defaults as the id-only constructor but with a null id, so equals and hashCode rely on
	 * street name and number alone until an id is set.
	 */
	public Domicilio() {
        this(null,null,null,null,null,null,null,null,null
                ,null,null,null,null,null,null,null
                ,null,null,null,null,null,null,null,null,new Operador()
                ,new TipoVivienda(),new TipoDomicilio(),new Localidad(),new Barrio(),new PropietarioVivienda());
	}

    /**
     * Fills only the address-line fields plus locality, neighborhood and cpa2; operator, housing
     * type, address type, owner and the branch set all stay null.
     */
    public Domicilio(Long idDomicilio, String areaSector, String calleNombre, String calleNumero, String codigoPostal, 
    		String depto, String generico, String manzana, String monoblock, Character orientacion, Integer piso, 
    		Localidad localidad, Barrio barrio, Integer cpa2) {
    	
        this.areaSector = areaSector;
        this.calleNombre = calleNombre;
        this.calleNumero = calleNumero;
        this.codigoPostal = codigoPostal;
        this.depto = depto;
        this.generico = generico;
        this.idDomicilio = idDomicilio;
        this.manzana = manzana;
        this.monoblock = monoblock;
        this.orientacion = orientacion;
        this.piso = piso;
        this.localidad = localidad;
        this.barrio = barrio;       
        this.cpa2 = cpa2;
    }

    /**
     * Assigns every argument directly, so cpa1 and cpa3 are stored untrimmed, unlike through
     * setCpa1 and setCpa3; timestampFlex is not set here and is derived later by getTimestampFlex.
     */
    public Domicilio(Long idDomicilio, String codigoPostal, String calleNombre, String calleNumero, 
    		Character orientacion, String monoblock, String manzana, String areaSector, Integer piso,
            String depto, Float cuotaAlquiler, Integer antiguedad, Timestamp timestamp, 
            Integer latGrados,BigDecimal latMinutos, BigDecimal latSegundos, Integer lonGrados, 
            BigDecimal lonMinutos,BigDecimal lonSegundos, String urlImagen, String generico, String cpa1, 
            Integer cpa2, String cpa3, Operador operador, TipoVivienda tipoVivienda, 
            TipoDomicilio tipoDomicilio, Localidad localidad, Barrio barrio, PropietarioVivienda propVivienda) {
        
    	this.idDomicilio = idDomicilio;	
        this.codigoPostal = codigoPostal;        
        this.calleNombre = calleNombre;
        this.calleNumero = calleNumero;       
        this.orientacion = orientacion;       
        this.monoblock = monoblock;
        this.manzana = manzana;
        this.areaSector = areaSector;
        this.piso = piso;        
        this.depto = depto;
        this.cuotaAlquiler = cuotaAlquiler;       
        this.antiguedad = antiguedad;
        this.timestamp = timestamp;        
        this.latGrados = latGrados;
        this.latMinutos = latMinutos;
        this.latSegundos = latSegundos;
        this.lonGrados = lonGrados;        
        this.lonMinutos = lonMinutos;
        this.lonSegundos = lonSegundos;
        this.urlImagen = urlImagen;
        this.operador = operador;
        this.tipoVivienda = tipoVivienda;
        this.tipoDomicilio = tipoDomicilio;
        this.localidad = localidad;
        this.barrio = barrio;
        this.propVivienda = propVivienda;
        this.generico = generico;
        this.cpa1 = cpa1;
        this.cpa2 = cpa2;
        this.cpa3 = cpa3;
        
        // The branch set always starts empty here and is not a constructor argument.
        sucEmpresaXDomicilio = new HashSet();
    }
    
    /**
     * Constructor copia d2 = d1 
     * @param d
     */
    public Domicilio (Domicilio d){
    	// With a null argument asignarDomicilio does nothing, so every field, including the branch
    	// set, stays null.
    	asignarDomicilio(d);
    }
    
    /**
     * asigno un domicilio a otro
     * @param d
     */
    public void asignarDomicilio(Domicilio d) {
    	// Copies field by field from d; associated objects are shared by reference, not
    	// duplicated, and the branch set and timestampFlex are not copied, so they keep this
    	// instance's current values. A null d leaves this instance unchanged.
    	if (d != null ) {
    		this.idDomicilio = d.getIdDomicilio();
    		this.codigoPostal = d.getCodigoPostal();
    		this.calleNombre = d.getCalleNombre();
    		this.calleNumero = d.getCalleNumero();
    		this.orientacion = d.getOrientacion();
    		this.monoblock = d.getMonoblock();
    		this.manzana = d.getManzana();
    		this.areaSector = d.getAreaSector();
    		this.piso = d.getPiso();
    		this.depto = d.getDepto();
    		this.cuotaAlquiler = d.getCuotaAlquiler();
    		this.antiguedad = d.getAntiguedad();
    		this.timestamp = d.getTimestamp();
    		this.latGrados = d.getLatGrados();
    		this.latMinutos = d.getLatMinutos();
    		this.latSegundos = d.getLatSegundos();
    		this.lonGrados = d.getLonGrados();
    		this.lonMinutos = d.getLonMinutos();
    		this.lonSegundos = d.getLonSegundos();
    		this.urlImagen = d.getUrlImagen();
    		this.operador = d.getOperador(); 
    		this.tipoVivienda = d.getTipoVivienda();
    		this.tipoDomicilio = d.getTipoDomicilio(); 
    		this.localidad = d.getLocalidad(); 
    		this.barrio = d.getBarrio(); 
    		this.propVivienda = d.getPropVivienda();

    		this.generico = d.getGenerico(); 
    		this.cpa1 = d.getCpa1();
    		this.cpa2 = d.getCpa2(); 
    		this.cpa3 = d.getCpa3(); 
        }
    }
	
    /**
     * Devuelve true si "dom" tiene el mismo hashCode que "this"
     * @param dom
     * @return
     */
    public boolean sonIdenticos (Domicilio dom){
    	// Compares only hash codes, which come from the id, street name and street number, so
    	// addresses differing in any other field still count as identical; a null dom throws
    	// NullPointerException.
    	if (this.hashCode() != dom.hashCode()){ return false;}
    	return true;
    }

	/**
	 * @return: Integer latGrados
	 */
	public Integer getLatGrados() {
		return latGrados;
	}

	/**
	 * @param latGrados
	 */
	public void setLatGrados(Integer latGrados) {
		this.latGrados = latGrados;
	}

	/**
	 * @return: BigDecimal latMinutos
	 */
	public BigDecimal getLatMinutos() {
		return latMinutos;
	}

	/**
	 * @param latMinutos
	 */
	public void setLatMinutos(BigDecimal latMinutos) {
		this.latMinutos = latMinutos;
	}

	/**
	 * @return: BigDecimal latSegundos
	 */
	public BigDecimal getLatSegundos() {
		return latSegundos;
	}

	/**
	 * @param latSegundos
	 */
	public void setLatSegundos(BigDecimal latSegundos) {
		this.latSegundos = latSegundos;
	}

	/**
	 * @return: Integer lonGrados
	 */
	public Integer getLonGrados() {
		return lonGrados;
	}

	/**
	 * @param lonGrados
	 */
	public void setLonGrados(Integer lonGrados) {
		this.lonGrados = lonGrados;
	}

	/**
	 * @return: BigDecimal lonMinutos
	 */
	public BigDecimal getLonMinutos() {
		return lonMinutos;
	}

	/**
	 * @param lonMinutos
	 */
	public void setLonMinutos(BigDecimal lonMinutos) {
		this.lonMinutos = lonMinutos;
	}

	/**
	 * @return: BigDecimal lonSegundos
	 */
	public BigDecimal getLonSegundos() {
		return lonSegundos;
	}

	/**
	 * @param lonSegundos
	 */
	public void setLonSegundos(BigDecimal lonSegundos) {
		this.lonSegundos = lonSegundos;
	}

    /**
	 * @return Returns the propVivienda.
	 */
	public PropietarioVivienda getPropVivienda() {
		return propVivienda;
	}

	/**
	 * @param propVivienda
	 *            The propVivienda to set.
	 */
	public void setPropVivienda(PropietarioVivienda propVivienda) {
		this.propVivienda = propVivienda;
	}

	/**
	 * @return Returns the urlImagen.
	 */
	public String getUrlImagen() {
		return urlImagen;
	}

	/**
	 * @param urlImagen
	 *            The urlImagen to set.
	 */
	public void setUrlImagen(String urlImagen) {
		this.urlImagen = urlImagen;
	}

	/**
	 * @return Returns the antiguedad.
	 */
	public Integer getAntiguedad() {
		return antiguedad;
	}

	/**
	 * @param antiguedad
	 *            The antiguedad to set.
	 */
	public void setAntiguedad(Integer antiguedad) {
		this.antiguedad = antiguedad;
	}    
    

	public String getGenerico() {
    	return generico;
    }
	
	public void setGenerico(String generico) {
        this.generico = generico;
    }
	
	public String getAreaSector() {
		return areaSector;
	}

	/**
	 * @param areaSector
	 */
	public void setAreaSector(String areaSector) {
		this.areaSector = areaSector;
	}    

	/**
	 * Method getBarrio.
	 * @return Barrio
	 */
	public Barrio getBarrio() {
		return barrio;
	}

	/**
	 * Method setBarrio.
	 * @param barrio
	 */
	public void setBarrio(Barrio barrio) {
		this.barrio = barrio;
	}

	/**
	 * Method getCalleNombre.
	 * @return String
	 */
	public String getCalleNombre() {
		return calleNombre;
	}

	/**
	 * Method setCalleNombre.
	 * @param calleNombre
	 */
	public void setCalleNombre(String calleNombre) {
		this.calleNombre = calleNombre;
	}

	/**
	 * Method getCalleNumero.
	 * @return String
	 */
	public String getCalleNumero() {
		return calleNumero;
	}

	/**
	 * Method setCalleNumero.
	 * @param calleNumero
	 */
	public void setCalleNumero(String calleNumero) {
		this.calleNumero = calleNumero;
	}

	/**
	 * Method getCodigoPostal.
	 * @return String
	 */
	public String getCodigoPostal() {
		return codigoPostal;
	}

	/**
	 * Method setCodigoPostal.
	 * @param codigoPostal
	 */
	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}

	/**
	 * Method getCuotaAlquiler.
	 * @return Float
	 */
	public Float getCuotaAlquiler() {
		return cuotaAlquiler;
	}

	/**
	 * Method setCuotaAlquiler.
	 * @param cuotaAlquiler
	 */
	public void setCuotaAlquiler(Float cuotaAlquiler) {
		this.cuotaAlquiler = cuotaAlquiler;
	}

	/**
	 * Method getDepto.
	 * @return String
	 */
	public String getDepto() {
		return depto;
	}

	/**
	 * Method setDepto.
	 * @param depto
	 */
	public void setDepto(String depto) {
		this.depto = depto;
	}

	/**
	 * Method getIdDomicilio.
	 * @return Long
	 */
	public Long getIdDomicilio() {
		return idDomicilio;
	}

	/**
	 * Method setIdDomicilio.
	 * @param idDomicilio
	 */
	public void setIdDomicilio(Long idDomicilio) {
		this.idDomicilio = idDomicilio;
	}

	/**
	 * Method getLocalidad.
	 * @return Localidad
	 */
	public Localidad getLocalidad() {
		return localidad;
	}

	/**
	 * Method setLocalidad.
	 * @param localidad
	 */
	public void setLocalidad(Localidad localidad) {
		this.localidad = localidad;
	}

	/**
	 * Method getManzana.
	 * @return String
	 */
	public String getManzana() {
		return manzana;
	}

	/**
	 * Method setManzana.
	 * @param manzana
	 */
	public void setManzana(String manzana) {
		this.manzana = manzana;
	}

	/**
	 * Method getOperador.
	 * @return Operador
	 */
	public Operador getOperador() {
		return operador;
	}

	/**
	 * Method setOperador.
	 * @param operador
	 */
	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	/**
	 * Method getOrientacion.
	 * @return Character
	 */
	public Character getOrientacion() {
		return orientacion;
	}

	/**
	 * Method setOrientacion.
	 * @param orientacion
	 */
	public void setOrientacion(Character orientacion) {
		this.orientacion = orientacion;
	}

	/**
	 * Method getPiso.
	 * @return Integer
	 */
	public Integer getPiso() {
		return piso;
	}

	/**
	 * Method setPiso.
	 * @param piso
	 */
	public void setPiso(Integer piso) {
		this.piso = piso;
	}

	/**
	 * Method getTimestamp.
	 * @return Timestamp
	 */
	public Timestamp getTimestamp() {
		return timestamp;
	}

	/**
	 * Method setTimestamp.
	 * @param timestamp
	 */
	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Method getTipoVivienda.
	 * @return TipoVivienda
	 */
	public TipoVivienda getTipoVivienda() {
		return tipoVivienda;
	}

	/**
	 * Method setTipoVivienda.
	 * @param tipoVivienda
	 */
	public void setTipoVivienda(TipoVivienda tipoVivienda) {
		this.tipoVivienda = tipoVivienda;
	}

	/**
	 * Method getTipoDomicilio.
	 * @return TipoDomicilio
	 */
	public TipoDomicilio getTipoDomicilio() {
		return tipoDomicilio;
	}	

	/**
	 * Method setTipoDomicilio.
	 * @param tipoDomicilio
	 */
	public void setTipoDomicilio(TipoDomicilio tipoDomicilio) {
		this.tipoDomicilio = tipoDomicilio;
	}

	/**
	 * Method getMonoblock.
	 * @return String
	 */
	public String getMonoblock() {
		return monoblock;
	}

	/**
	 * Method setMonoblock.
	 * @param monoblock
	 */
	public void setMonoblock(String monoblock) {
		this.monoblock = monoblock;
	}

	/**
	 * Método getCpa1.
	 * @return String
	 */
	public String getCpa1() {
		return cpa1;
	}

	/**
	 * Método setCpa1.
	 * @param cpa1
	 */
	public void setCpa1(String cpa1) {
		// Trims surrounding spaces, so " B " is stored as "B"; null stays null instead of failing
		// on trim.
		if (cpa1 == null)
			this.cpa1 = null;
		else
		this.cpa1 = cpa1.trim();
	}

	/**
	 * Método getCpa2.
	 * @return Integer
	 */
	public Integer getCpa2() {
		return cpa2;
	}

	/**
	 * Método setCpa2.
	 * @param cpa2
	 */
	public void setCpa2(Integer cpa2) {
		this.cpa2 = cpa2;
	}

	/**
	 * Método getCpa3.
	 * @return String
	 */
	public String getCpa3() {
		return cpa3;
	}

	/**
	 * Método setCpa3.
	 * @param cpa3
	 */
	public void setCpa3(String cpa3) {
		// Same trimming rule as setCpa1: " 1234 " is kept as "1234", and null is stored as null.
		if (cpa3 == null)
			this.cpa3 = null;
		else
		this.cpa3 = cpa3.trim();
	}	

	/**
	 * Associated objects are printed through their own toString, any null field shows as the text
	 * null, and the id comes last.
	 */
	public String toString() {
		String result = 
			"Nombre Calle: " + this.calleNombre +
			", Nro: " + this.calleNumero +
			", CP: " + this.codigoPostal + 
			", Barrio: " + this.barrio + 
			", Localidad: " + this.localidad + 
			", Tipo Domicilio: " + this.tipoDomicilio + 
			", Tipo Vivienda:" + this.tipoVivienda + 
            ", IdDomicilio: " + this.idDomicilio;
		return result;
	}

	/**
	 * EqualsBuilder compares id, street name and street number, treating two nulls as equal, so
	 * two addresses with null ids and the same street and number are equal even if every other
	 * field differs.
	 */
	public boolean equals(Object domicilio) {
		if ( this == domicilio ) return true;
		if ( !(domicilio instanceof Domicilio) ) return false;
		Domicilio rhs = (Domicilio) domicilio;
		return new EqualsBuilder()
                .append(this.idDomicilio, rhs.idDomicilio)
                .append(this.calleNombre, rhs.calleNombre)
                .append(this.calleNumero, rhs.calleNumero)
				.isEquals();
	}
	
	/**
	 * Hashes exactly the three fields equals compares, keeping the two consistent; starting at 17,
	 * each field multiplies the running total by 37 and adds its own hash, with a null adding 0.
	 */
	public int hashCode() {
		return new HashCodeBuilder( 17, 37 ).
			append(this.idDomicilio).
            append(this.calleNombre).
            append(this.calleNumero).
			toHashCode();
	}	

	public Long getId() {
		return idDomicilio;
	}

	/**
	 * The label is the text built by getParaSucursal, so it is the empty string whenever that
	 * method's required parts are missing.
	 */
	public String getLabel() {
		return this.getParaSucursal();
	}
	
	/**
	 * Devuelve un domicilio formateado para ser mostrado en sucursal
	 * @return
	 */
	public String getParaSucursal(){
		// Any missing street name, street number, neighborhood or neighborhood description yields
		// "" rather than a partial text.
		if (this.calleNombre == null  ||  this.calleNumero == null  || this.barrio==null || this.barrio.getDescripcion() == null)  {
			return "";
		}
		
		// Joins four parts with " - "; for street "Mitre", number "120", neighborhood "Centro" and
		// its locality name "Oeste" the result is "Mitre - 120 - Centro - Oeste".
		return (
				this.calleNombre + " - " +
				this.calleNumero  + " - " +
				this.barrio.getDescripcion() + " - " +
				this.barrio.getLocalidad().getNombre() );

	}
	
	
	/**
	 * When timestamp is set, the Date is rebuilt from it on every call and overwrites the stored
	 * value; only with a null timestamp does the value last passed to setTimestampFlex come back.
	 */
	public Date getTimestampFlex() {
		if (this.timestamp != null) {
			timestampFlex = new Date(timestamp.getTime());
		}
		return timestampFlex;
	}

	/**
	 * Keeps timestamp in step with the Date form: a non-null value replaces timestamp with the
	 * same millisecond instant.
	 */
	public void setTimestampFlex(Date timestampFlex) {
		this.timestampFlex = timestampFlex;
		// A null value clears only timestampFlex; timestamp keeps its old value, so the next
		// getTimestampFlex call rebuilds the Date from it.
		if (this.timestampFlex != null) {
			timestamp = new Timestamp(timestampFlex.getTime());
		}
	}

	public Set getSucEmpresaXDomicilio() {
		return sucEmpresaXDomicilio;
	}

	public void setSucEmpresaXDomicilio(Set sucEmpresaXDomicilio) {
		this.sucEmpresaXDomicilio = sucEmpresaXDomicilio;
	}

	/**
	 * Chequea que los datos necesarios del domicilio esten completos.
	 */
	public boolean validateDomicilio(){
		// Starts true and runs every check without returning early, so any single failed rule
		// makes the result false.
		boolean result = true;
				
		if (this.calleNombre == null  || this.calleNumero == null) result = false;
		// The postal code must be present with at least 4 characters: "5000" passes, "500" fails.
		if (this.codigoPostal == null || this.codigoPostal.length()<4) result = false;
		// cpa2 must be present; cpa1 and cpa3 are not checked.
		if (this.cpa2 == null ) result = false;
		// Neighborhood, locality and the locality's province must all exist, and locality id 300
		// and province id 60 are rejected outright.
		if (this.getBarrio() == null
				|| this.getLocalidad() == null
				|| this.getLocalidad().getIdLocalidad().longValue()==300
				|| this.getLocalidad().getProvincia() == null
				|| this.getLocalidad().getProvincia().getIdProvincia().longValue()==60) result = false;
		// Neighborhood id 2000 is rejected as well; the null check on the neighborhood keeps this
		// test from running when none is set.
		if ((this.getBarrio() != null) &&
			(this.getBarrio().getIdBarrio().equals(new Long(2000)))) result = false;
		
		return result;
	}

}
