package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Settlement for one merchant code. Both equality and ordering use that code's getCodigoPosnet, so
 * they agree with each other.
 */
public class LiqComercio implements Negocio, Comparable {

	private Long idLiqComercio;

	private CodComercio codComercio; // (CodPosnet)

	private String finalizoLiquidado;
	private String disponibleImpresion;

	private Liquidacion liquidacion;

	private Movimiento movimiento;
	
	private Set detalles;
	/**
	 * The constructor always overwrites this initial set. pagos below keeps its initial HashSet.
	 */
	private Set retenciones = new HashSet();
	
	private Set pagos = new HashSet();
	private Long nroLiquidacion;
	public BigDecimal totalNeto;
	public BigDecimal importeNeto;
	public BigDecimal arancelNeto;
	public BigDecimal aceleramientoNeto;
	public BigDecimal ivaNeto;
	public BigDecimal totalImpuestos;
	public BigDecimal cargos;


	public BigDecimal getCargos() {
		return cargos;
	}

	public void setCargos(BigDecimal cargos) {
		this.cargos = cargos;
	}

	public BigDecimal totalDePagos;
	private BigDecimal totalDeRetenciones;

	/**
	 * The four net amounts start at zero so prepararLiqComercio can add to them. totalNeto,
	 * totalImpuestos, cargos and totalDePagos stay null until set.
	 */
	public LiqComercio(Long idLiqComercio, CodComercio codComercio,	String finalizoLiquidado, String disponibleImpresion, 
			Liquidacion liquidacion, Set detalles, Set retenciones) {
		super();
		this.idLiqComercio = idLiqComercio;
		this.codComercio = codComercio;
		this.finalizoLiquidado = finalizoLiquidado;
		this.disponibleImpresion = disponibleImpresion;
		this.detalles = detalles;
		this.retenciones = retenciones;
		this.liquidacion = liquidacion;
		this.setAceleramientoNeto( new BigDecimal(0) );
		this.setArancelNeto( new BigDecimal(0));
		this.setIvaNeto( new BigDecimal(0) );
		this.setImporteNeto( new BigDecimal(0) );
	}

	/**
	 * New settlements start with both flags set to "N" and with empty detail and retention sets.
	 */
	public LiqComercio(){
		this(null,null,"N","N",null,new HashSet(),new HashSet());
	}
	
	public LiqComercio(Long id){
		this(id,null,"N","N",null,new HashSet(),new HashSet());
	}
	
	public Long getId() {
		return this.idLiqComercio;
	}

	public Long getIdLiqComercio() {
		return idLiqComercio;
	}

	public void setIdLiqComercio(Long idLiqComercio) {
		this.idLiqComercio = idLiqComercio;
	}

	

	public Movimiento getMovimiento() {
		return movimiento;
	}

	public void setMovimiento(Movimiento movimiento) {
		this.movimiento = movimiento;
	}

	/**
	 * Two settlements for the same Posnet code are equal even when their ids differ. codComercio
	 * must be non-null on both objects.
	 */
	public boolean equals(Object obj) {
		boolean result=false;
		if (obj instanceof LiqComercio){
			LiqComercio aux=(LiqComercio)obj;
			if(this.getCodComercio().getCodigoPosnet().compareTo(aux.getCodComercio().getCodigoPosnet())==0)
				result=true;
		}
		return result;
	}

	public String getLabel() {
		return "Definir valor para devolver";
	}

	/**
	 * @return el codComercio
	 */
	public CodComercio getCodComercio() {
		return codComercio;
	}

	/**
	 * @param codComercio el codComercio a confgurar
	 */
	public void setCodComercio(CodComercio codComercio) {
		this.codComercio = codComercio;
	}

	/**
	 * @return el detalles
	 */
	public Set getDetalles() {
		return detalles;
	}

	/**
	 * @param detalles el detalles a confgurar
	 */
	public void setDetalles(Set detalles) {
		this.detalles = detalles;
	}

	/**
	 * @return el disponibleImpresion
	 */
	public String getDisponibleImpresion() {
		return disponibleImpresion;
	}

	/**
	 * @param disponibleImpresion el disponibleImpresion a confgurar
	 */
	public void setDisponibleImpresion(String disponibleImpresion) {
		this.disponibleImpresion = disponibleImpresion;
	}

	/**
	 * @return el finalizoLiquidado
	 */
	public String getFinalizoLiquidado() {
		return finalizoLiquidado;
	}

	/**
	 * @param finalizoLiquidado el finalizoLiquidado a confgurar
	 */
	public void setFinalizoLiquidado(String finalizoLiquidado) {
		this.finalizoLiquidado = finalizoLiquidado;
	}
	
	/**
	 * A non-LiqComercio argument is rethrown as a ClassCastException carrying a message. A null
	 * codComercio on either side throws instead.
	 */
	public int compareTo(Object arg0) {
		try {
			LiqComercio liqCo = (LiqComercio)arg0;
			return this.getCodComercio().getCodigoPosnet().compareTo(liqCo.getCodComercio().getCodigoPosnet());
		} catch (ClassCastException e) {
			throw new ClassCastException("Se esperaba un LiqComercio");
		}
	}

	/**
	 * @return el retenciones
	 */
	public Set getRetenciones() {
		return retenciones;
	}

	/**
	 * @param retenciones el retenciones a confgurar
	 */
	public void setRetenciones(Set retenciones) {
		this.retenciones = retenciones;
	}

	/**
	 * @return el liquidacion
	 */
	public Liquidacion getLiquidacion() {
		return liquidacion;
	}

	/**
	 * @param liquidacion el liquidacion a confgurar
	 */
	public void setLiquidacion(Liquidacion liquidacion) {
		this.liquidacion = liquidacion;
	}

	/**
	 * @return el aceleramientoNeto
	 */
	public BigDecimal getAceleramientoNeto() {
		return aceleramientoNeto;
	}

	/**
	 * @param aceleramientoNeto el aceleramientoNeto a confgurar
	 */
	public void setAceleramientoNeto(BigDecimal aceleramientoNeto) {
		this.aceleramientoNeto = aceleramientoNeto;
	}

	/**
	 * @return el arancelNeto
	 */
	public BigDecimal getArancelNeto() {
		return arancelNeto;
	}

	/**
	 * @param arancelNeto el arancelNeto a confgurar
	 */
	public void setArancelNeto(BigDecimal arancelNeto) {
		this.arancelNeto = arancelNeto;
	}

	/**
	 * @return el importeNeto
	 */
	public BigDecimal getImporteNeto() {
		return importeNeto;
	}

	/**
	 * @param importeNeto el importeNeto a confgurar
	 */
	public void setImporteNeto(BigDecimal importeNeto) {
		this.importeNeto = importeNeto;
	}

	/**
	 * @param ivaNeto el ivaNeto a confgurar
	 */
	public void setIvaNeto(BigDecimal ivaNeto) {
		this.ivaNeto = ivaNeto;
	}

	/**
	 * @return el ivaNeto
	 */
	public BigDecimal getIvaNeto() {
		return ivaNeto;
	}

	/**
	 * @return el totalImpuestos
	 */
	public BigDecimal getTotalImpuestos() {
		return totalImpuestos;
	}

	/**
	 * @param totalImpuestos el totalImpuestos a confgurar
	 */
	public void setTotalImpuestos(BigDecimal totalImpuestos) {
		this.totalImpuestos = totalImpuestos;
	}

	/**
	 * @return el pagos
	 */
	public Set getPagos() {
		return pagos;
	}

	/**
	 * @param pagos el pagos a confgurar
	 */
	public void setPagos(Set pagos) {
		this.pagos = pagos;
	}

	/**
	 * @return el totalDeRetenciones
	 */
	public BigDecimal getTotalDeRetenciones() {
		return totalDeRetenciones;
	}

	/**
	 * @param totalDeRetenciones el totalDeRetenciones a confgurar
	 */
	public void setTotalDeRetenciones(BigDecimal totalDeRetenciones) {
		this.totalDeRetenciones = totalDeRetenciones;
	}

	/**
	 * Computes the totals from the net amounts. cargos and iva must be non-null. Each call adds
	 * the charges' VAT to ivaNeto again, so call it once per settlement.
	 */
	public void prepararLiqComercio(Double iva,
			BigDecimal totalDeRetenciones, BigDecimal cargos) {
		this.cargos=cargos;
		this.totalDeRetenciones = totalDeRetenciones;
		// iva is a rate applied to cargos. BigDecimal.valueOf goes through the double's string
		// form, so 0.21 stays 0.21. With ivaNeto 5, cargos 20 and iva 0.21, ivaNeto becomes 9.2.
		BigDecimal importe_iva = this.ivaNeto.add(cargos.multiply(BigDecimal.valueOf(iva.doubleValue())));
		//sumo al iva el iva de los cargos
		this.ivaNeto=importe_iva;
		
		// With importeNeto 1000, arancelNeto 30, aceleramientoNeto 10 and cargos 20, totalNeto is
		// 1060.
		this.totalNeto = this.importeNeto.add(arancelNeto.add(this.aceleramientoNeto.add(cargos)));
		
		// The field keeps whatever was passed, even null. Only this local copy falls back to zero.
		BigDecimal importeRetenciones = totalDeRetenciones;
		if(importeRetenciones == null)
			importeRetenciones = new BigDecimal(0);
		
		// Continuing the example, retentions of 15 give totalDePagos = 1060 + 15 + 9.2 = 1084.2.
		this.totalDePagos = this.totalNeto.add(importeRetenciones.add(this.ivaNeto));
	}

	/**
	 * @return el totalNeto
	 */
	public BigDecimal getTotalNeto() {
		return totalNeto;
	}

	/**
	 * @param totalNeto el totalNeto a confgurar
	 */
	public void setTotalNeto(BigDecimal totalNeto) {
		this.totalNeto = totalNeto;
	}

	/**
	 * @return el totalDePagos
	 */
	public BigDecimal getTotalDePagos() {
		return totalDePagos;
	}

	/**
	 * @param totalDePagos el totalDePagos a confgurar
	 */
	public void setTotalDePagos(BigDecimal totalDePagos) {
		this.totalDePagos = totalDePagos;
	}

}
