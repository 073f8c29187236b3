/*
 * Holds one customer record as a mutable bean behind the Negocio interface, with each field
 * defaulting to an empty string, zero or null. The second constructor fills it from an
 * IndividuoEvaluacion and a request number. It upper-cases the text, turns the province and
 * education ids into letter and number codes, formats the CUIL with dashes, and picks the e-mail,
 * phone and fax out of collections. The rest of the class is plain accessors. Equality and hash
 * depend only on the cliente field, which the constructor never sets, so it stays 0 until
 * setCliente is called.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.evaluacion.negocio.Emails;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.Telefonos;
import com.midero.tarjetafiel.general.negocio.Domicilio;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CliCliente implements Negocio {

	/**
	 * Stays null unless the domicilio has an antiguedad; when set it holds that value's toString
	 * in upper case.
	 */
	private String antiguedadV = null;
	private String apellido = "";
	private String apellidoMat = "";
	private String barrio = "";
	private String calle = "";
	/**
	 * The only field read by equals, getId and hashCode; its initial 0 makes any two instances
	 * that were never given a cliente compare equal.
	 */
	private Long cliente = new Long(0);
	private Long codigoBis = new Long(0);
	private Long codigoPostal = new Long(0);
	private String cp1 = "";
	private Long cp2 = new Long(0);
	private String cp3 = "";
	private String cuil = "";
	private String dirGenerica = "";
	private String dpto = "";
	/**
	 * Stays null when the individual has no mails, unlike most string fields here, which start as
	 * "".
	 */
	private String eMail = null;
	private String educCompleta = "";
	private Long educTipo = new Long(0);
	private Long estadoCivil = new Long(0);
	private String fax = "";
	private Date fechaNac;
	private Long hijosACargo = new Long(0);
	private BigDecimal montoAlquiler = null;
	private String nombre = "";
	private String nombre1 = "";
	private String nombre2 = "";
	private String nombre3 = "";
	private Long nroCalle = new Long(0);
	private Long nroDoc = new Long(0);
	private Long nroSolic = new Long(0);
	private Long ocupacion = new Long(0);
	private String orientacion = "";
	/**
	 * Stays null when reading the domicilio's piso throws for any reason, since that exception is
	 * swallowed.
	 */
	private Long piso = null;
	private String sexo = "";
	private String telefono = "";
	private Long tipoDoc = new Long(0);
	private Long tipoVivienda = new Long(0);
	
	/**
	 * Key strings, one for the record and one per field; nothing in this class reads them.
	 */
	public static final String CLI_CLIENTE = "T_CLIENTES";
	public static final String CLIENTE = "C_CLIENTE";
	public static final String NRO_SOLICITUD = "C_NRO_SOLIC";
	public static final String APELLIDO = "C_APELL";
	public static final String APELLIDO_MATERNO = "C_APELL_MAT";
	public static final String NOMBRE_1 = "C_NOMBRE1";
	public static final String NOMBRE_2 = "C_NOMBRE2";
	public static final String NOMBRE_3 = "C_NOMBRE3";
	public static final String FECHA_NACIMIENTO = "C_FEC_NAC";
	public static final String ESTADO_CIVIL = "C_EST_CIVIL";
	public static final String SEXO = "C_SEXO";
	public static final String HIJOS_A_CARGO = "C_HIJOS_A_CARGO";
	public static final String TIPO_DOC = "C_TIPO_DOC";
	public static final String NUMERO_DOC = "C_NRO_DOC";
	public static final String CALLE = "C_CALLE";
	public static final String NUMERO_CALLE = "C_NRO_CALLE";
	public static final String ORIENTACION = "C_ORIENTACION";
	public static final String PISO = "C_PISO";
	public static final String DPTO = "C_DPTO";
	public static final String BARRIO = "C_BARRIO";
	public static final String DIR_GENERICA = "C_DIR_GENERICA";
	public static final String CP_1 = "C_CP_1";
	public static final String CP_2 = "C_CP_2";
	public static final String CP_3 = "C_CP_3";
	public static final String CODIGO_POSTAL = "C_COD_POSTAL";
	public static final String CODIGO_BIS = "C_COD_BIS";
	public static final String TELEFONO = "C_TELEFONO";
	public static final String FAX = "C_FAX";
	public static final String E_MAIL = "C_E_MAIL";
	public static final String TIPO_VIVIENDA = "C_TIPO_VIVIENDA";
	public static final String MONTO_ALQUILER = "C_MONTO_ALQUILER";
	public static final String ANTIGUEDAD_V = "C_ANTIGUEDAD_V";
	public static final String OCUPACION = "C_OCUPACION";
	public static final String EDUC_TIPO = "C_EDUC_TIPO";
	public static final String EDUC_COMPLETA = "C_EDUC_COMPLETA";
	public static final String NOMBRE = "C_NOMBRE";
	public static final String CUIL = "C_CUIL";
	
	/**
	 * Leaves every field at its declared default, so cliente is 0 and equals treats the object
	 * like any other unset instance.
	 */
	public CliCliente() {
		
	}

	/**
	 * Builds the record field by field from the individual and its domicilio. Any of the nested
	 * getters that returns null, other than the guarded ones, makes the constructor throw.
	 */
	public CliCliente(IndividuoEvaluacion ie, Long nroSolicitud) {
		apellido = ie.getApellido().trim().toUpperCase();
		apellidoMat = ie.getApellidoMaterno().toUpperCase();
		// Display name is surname, comma and given names, each trimmed, then upper-cased as a
		// whole; for example " Ab " and "cd " become "AB, CD". getLabel returns this.
		nombre = (ie.getApellido().trim() + ", " + ie.getNombres().trim()).toUpperCase();
		nombre1 = ie.getNombres().trim().toUpperCase();
		// Only the first given-name slot is filled; the whole given-names string goes there.
		nombre2 = null;
		nombre3 = null;
		fechaNac = ie.getFechaNacimiento();
		hijosACargo = ie.getHijosCargo();
		nroDoc = new Long(ie.getNroDocumento());
		nroSolic = nroSolicitud;
		sexo = ie.getSexo();
		tipoDoc = ie.getTipoDocumento().getIdTipoDocumento();
		// An occupation with id 0 is treated the same as no occupation and stored as null rather
		// than 0.
		if (ie.getActividad().getOcupacion() != null && !ie.getActividad().getOcupacion().getIdOcupacion().equals(new Long(0))) {
			this.ocupacion = ie.getActividad().getOcupacion().getIdOcupacion();
		} else {
			this.ocupacion = null;
		}
		Domicilio dom = ie.getDomicilio();
		if (dom.getAntiguedad() != null) {
			antiguedadV = dom.getAntiguedad().toString().toUpperCase();
		}
		barrio = dom.getBarrio().getDescripcion().toUpperCase();
		calle = dom.getCalleNombre().toUpperCase();
		try {
			// A street number that does not parse as a long is stored as null instead of failing
			// the whole construction.
			nroCalle = new Long(dom.getCalleNumero());
		} catch (NumberFormatException e2) {
			nroCalle = null;
		}
		// Fixed at 0 here, whatever the domicilio holds.
		codigoBis = new Long(0);
		// Copies only the long value of getCpa2, so a fractional part would be dropped.
		codigoPostal = new Long(dom.getCpa2().longValue());
		// province id to the province letter of the postal code
		switch(dom.getLocalidad().getProvincia().getIdProvincia().intValue()) {
			// Ids outside 1 to 24 match no case and leave cp1 at its initial "".
			case 1: 
				cp1 = "J";
				break;
			case 2:
				cp1 = "X";
				break;
			case 3:
				cp1 = "B";
				break;
			case 4: 
				cp1 = "K";
				break;
			case 5:
				cp1 = "H";
				break;
			case 6:
				cp1 = "U";
				break;
			case 7: 
				cp1 = "W";
				break;
			case 8:
				cp1 = "E";
				break;
			case 9:
				cp1 = "P";
				break;
			case 10: 
				cp1 = "Y";
				break;
			case 11:
				cp1 = "L";
				break;
			case 12:
				cp1 = "F";
				break;
			case 13: 
				cp1 = "M";
				break;
			case 14:
				cp1 = "N";
				break;
			case 15:
				cp1 = "Q";
				break;
			case 16: 
				cp1 = "R";
				break;
			case 17:
				cp1 = "A";
				break;
			case 18:
				cp1 = "D";
				break;
			case 19: 
				cp1 = "Z";
				break;
			case 20:
				cp1 = "S";
				break;
			case 21:
				cp1 = "G";
				break;
			case 22: 
				cp1 = "V";
				break;
			case 23:
				cp1 = "T";
				break;
			case 24:
				cp1 = "C";
				break;
			}
		// The other two postal-code parts are cleared to null here; only cp1 and codigoPostal
		// carry data.
		cp2 = null;
		cp3 = null;
		// Takes toString of the orientation object, so whatever that type prints is what gets
		// stored.
		orientacion = dom.getOrientacion().toString().toUpperCase();
		try {
			piso = new Long(dom.getPiso().longValue());
		} catch (Exception e1) {
		}
		dirGenerica = dom.getGenerico().toUpperCase();
		dpto = dom.getDepto().toUpperCase();
		tipoVivienda = dom.getPropVivienda().getIdPropVivienda();
		if (dom.getCuotaAlquiler() != null) {
			// new BigDecimal(double) keeps the exact binary value of the double, so an amount like
			// 0.1 is stored as 0.1000000000000000055… rather than 0.1.
			montoAlquiler = new BigDecimal(dom.getCuotaAlquiler().doubleValue());
		}
		String cuilAux = ie.getCuil().trim();
		// Needs at least 11 characters after trimming or substring throws; characters after the
		// 11th are dropped. For example "20123456789" becomes "20-12345678-9".
		cuil = cuilAux.substring(0,2) + "-" + cuilAux.substring(2,10) + "-" + cuilAux.substring(10, 11); 
		// Copies the mails into a list and keeps only the first one, so which address wins depends
		// on the iteration order of the source collection.
		List list = new ArrayList(ie.getMails());
		if (!list.isEmpty()) {
			Emails e = (Emails) list.get(0);
			eMail = e.getEmail().getEmail().toUpperCase();
		}
		// Ids 1 to 8 pair into four types: odd ids mean incomplete ("N") and even ids mean
		// complete ("S"), with type (id+1)/2. For example id 5 gives "N" and type 3. Any other id
		// leaves "" and 0.
		switch(ie.getEducacion().getIdEducacion().intValue()) {
			case 1:
				educCompleta = "N";
				educTipo = new Long(1);
				break;
			case 2:
				educCompleta = "S";
				educTipo = new Long(1);
				break;
			case 3:
				educCompleta = "N";
				educTipo = new Long(2);
				break;
			case 4:
				educCompleta = "S";
				educTipo = new Long(2);
				break;
			case 5:
				educCompleta = "N";
				educTipo = new Long(3);
				break;
			case 6:
				educCompleta = "S";
				educTipo = new Long(3);
				break;
			case 7:
				educCompleta = "N";
				educTipo = new Long(4);
				break;
			case 8:
				educCompleta = "S";
				educTipo = new Long(4);
				break;
		}
		// Stored as given, with no check for a zero or missing id.
		estadoCivil = ie.getEstadoCivil().getIdEstadoCivil();
		Iterator iter = ie.getTelefonos().iterator();
		// Each phone overwrites the previous one of its kind, so the last fax and the last non-fax
		// number in iteration order are kept. If the set is empty, both stay "".
		while (iter.hasNext()) {
			Telefonos tel = (Telefonos) iter.next();
			if (tel.getTelefono().getEsFaxBoolean()) {
				fax = tel.getTelefono().getNroTlefono().toUpperCase();
			} else {
				telefono = tel.getTelefono().getNroTlefono().toUpperCase();
			}
		}
	}

	public String getAntiguedadV() {
		return antiguedadV;
	}

	public void setAntiguedadV(String antiguedadV) {
		this.antiguedadV = antiguedadV;
	}
	
	/**
	 * Same value as getCliente; the Negocio identity is the cliente field.
	 */
	public Long getId() {
		return cliente;
	}
	
	/**
	 * Label is the combined "SURNAME, NAMES" string built by the constructor, or whatever
	 * setNombre stored later.
	 */
	public String getLabel() {
		return nombre;
	}

	public String getApellido() {
		return apellido;
	}

	public void setApellido(String apellido) {
		this.apellido = apellido;
	}

	public String getApellidoMat() {
		return apellidoMat;
	}

	public void setApellidoMat(String apellidoMat) {
		this.apellidoMat = apellidoMat;
	}

	public String getBarrio() {
		return barrio;
	}

	public void setBarrio(String barrio) {
		this.barrio = barrio;
	}

	public String getCalle() {
		return calle;
	}

	public void setCalle(String calle) {
		this.calle = calle;
	}

	public Long getCliente() {
		return cliente;
	}

	public void setCliente(Long cliente) {
		this.cliente = cliente;
	}

	public Long getCodigoBis() {
		return codigoBis;
	}

	public void setCodigoBis(Long codigoBis) {
		this.codigoBis = codigoBis;
	}

	public Long getCodigoPostal() {
		return codigoPostal;
	}

	public void setCodigoPostal(Long codigoPostal) {
		this.codigoPostal = codigoPostal;
	}

	public String getCp1() {
		return cp1;
	}

	public void setCp1(String cp1) {
		this.cp1 = cp1;
	}

	public Long getCp2() {
		return cp2;
	}

	public void setCp2(Long cp2) {
		this.cp2 = cp2;
	}

	public String getCp3() {
		return cp3;
	}

	public void setCp3(String cp3) {
		this.cp3 = cp3;
	}

	public String getCuil() {
		return cuil;
	}

	public void setCuil(String cuil) {
		this.cuil = cuil;
	}

	public String getDirGenerica() {
		return dirGenerica;
	}

	public void setDirGenerica(String dirGenerica) {
		this.dirGenerica = dirGenerica;
	}

	public String getDpto() {
		return dpto;
	}

	public void setDpto(String dpto) {
		this.dpto = dpto;
	}

	/**
	 * Returns null, not "", when no e-mail was found at construction.
	 */
	public String getEMail() {
		return eMail;
	}

	public void setEMail(String mail) {
		eMail = mail;
	}

	public String getEducCompleta() {
		return educCompleta;
	}

	public void setEducCompleta(String educCompleta) {
		this.educCompleta = educCompleta;
	}

	public Long getEducTipo() {
		return educTipo;
	}

	public void setEducTipo(Long educTipo) {
		this.educTipo = educTipo;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public Date getFechaNac() {
		return fechaNac;
	}

	/**
	 * Accepts null, which clears the birth date.
	 */
	public void setFechaNac(Date fecchaNac) {
		this.fechaNac = fecchaNac;
	}

	public Long getHijosACargo() {
		return hijosACargo;
	}

	public void setHijosACargo(Long hijosACargo) {
		this.hijosACargo = hijosACargo;
	}
	
	public BigDecimal getMontoAlquiler() {
		return montoAlquiler;
	}

	public void setMontoAlquiler(BigDecimal montoAlquiler) {
		this.montoAlquiler = montoAlquiler;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getNombre1() {
		return nombre1;
	}

	public void setNombre1(String nombre1) {
		this.nombre1 = nombre1;
	}

	public String getNombre2() {
		return nombre2;
	}

	public void setNombre2(String nombre2) {
		this.nombre2 = nombre2;
	}

	public String getNombre3() {
		return nombre3;
	}

	public void setNombre3(String nombre3) {
		this.nombre3 = nombre3;
	}

	public Long getNroCalle() {
		return nroCalle;
	}

	public void setNroCalle(Long nroCalle) {
		this.nroCalle = nroCalle;
	}

	public Long getNroDoc() {
		return nroDoc;
	}

	public void setNroDoc(Long nroDoc) {
		this.nroDoc = nroDoc;
	}

	public Long getNroSolic() {
		return nroSolic;
	}

	public void setNroSolic(Long nroSolic) {
		this.nroSolic = nroSolic;
	}

	public Long getOcupacion() {
		return ocupacion;
	}

	public void setOcupacion(Long ocupacion) {
		this.ocupacion = ocupacion;
	}

	public String getOrientacion() {
		return orientacion;
	}

	public void setOrientacion(String orientacion) {
		this.orientacion = orientacion;
	}

	/**
	 * May be null, either by default or because the constructor could not read the floor.
	 */
	public Long getPiso() {
		return piso;
	}

	public void setPiso(Long piso) {
		this.piso = piso;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public Long getTipoDoc() {
		return tipoDoc;
	}

	public void setTipoDoc(Long tipoDoc) {
		this.tipoDoc = tipoDoc;
	}

	public Long getTipoVivienda() {
		return tipoVivienda;
	}

	public void setTipoVivienda(Long tipoVivienda) {
		this.tipoVivienda = tipoVivienda;
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof CliCliente) {
			CliCliente aux = (CliCliente) obj;
			if (aux.getId().equals(cliente)) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Hashes the same single field as equals, with null mapped to 0, so objects that are equal
		// also share a hash code.
		return cliente == null ? 0 : cliente.hashCode();
	}

	/**
	 * Holds the id copied from the individual's marital status at construction, with no mapping
	 * applied.
	 */
	public Long getEstadoCivil() {
		return estadoCivil;
	}

	public void setEstadoCivil(Long estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

}
