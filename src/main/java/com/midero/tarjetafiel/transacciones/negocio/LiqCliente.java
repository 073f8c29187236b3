package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.general.negocio.NoLaborable;
import com.midero.tarjetafiel.transacciones.service.CalculoCuotaServices;
import com.midero.tarjetafiel.transacciones.service.impl.CalculoCuotaServicesImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LiqCliente implements Negocio
{
	private Long idLiqCliente;
	private ClienteTransaccion clienteTransaccion;
	private Date fechaCierre;
	private Date fechaCierreAnterior;
	private Date fechaLiq;
	private Date fechaProxCierre;
	private Date fechaProximoVto;
	private Date fechaVtoAnterior;
    private Date fechaVto3;
    
	private BigDecimal intComp;
	private BigDecimal intPunitorios;
	private BigDecimal seguroDeudor;
	private BigDecimal tasaAdelanto;
	private BigDecimal tasaRefinanc;
	private BigDecimal montoTotal;
	private LiquidacionClientes liquidacionClientes;
    private BigDecimal importePagado;
    private Set pagosCliente;
    private String cancelada;
    private BigDecimal totalIntereses;
    private String rutaPdf;
    private Double lineaDeCredito;
    private Double saldoTotal;
    private Double disponible;
    private Double totalResumen;
    private String codBarraUno;
    private String codBarraDos;
    private String codBarraTres;
    private Double resumenAterior = 0d;
    
    private double montoAdeudado;
    private double montoAdeudadoRepactado;
    private Double acumulado = 0D;
    
    public String getRutaPdf() {
		return rutaPdf;
	}
	public void setRutaPdf(String rutaPdf) {
		this.rutaPdf = rutaPdf;
	}

	// Constantes
    public static String RUTA_PDF = "C_RUTA_PDF";
    
    private BigDecimal totalRepactado;

	private Set ctaCteClienteSet;
	private Set ctaCteClienteAuxSet;
	private Set liqClienteFuturosVencimientos;
	private Set liqClientePagos;
	private Set liqClienteRepactacion;
	
	public BigDecimal getTotalIntereses() {
		return totalIntereses;
	}
	public void setTotalIntereses(BigDecimal totalIntereses) {
		this.totalIntereses = totalIntereses;
	}
	/**
	 * @return Returns the totalRepactado.
	 */
	public BigDecimal getTotalRepactado() {
		return totalRepactado;
	}
	/**
	 * @param totalRepactado The totalRepactado to set.
	 */
	public void setTotalRepactado(BigDecimal totalRepactado) {
		this.totalRepactado = totalRepactado;
	}
	
	public String getCancelada() {
		return cancelada;
	}
	public void setCancelada(String cancelada) {
		this.cancelada = cancelada;
	}
	public LiqCliente(Long idLiqCliente, 
					  Date fechaCierre, 
					  Date fechaCierreAnterior,
					  Date fechaLiq, 
					  Date fechaProxCierre, 
					  Date fechaProximoVto, 
					  Date fechaVtoAnterior,
					  BigDecimal intComp, 
					  BigDecimal intPunitorios, 
					  BigDecimal seguroDeudor,
					  BigDecimal tasaAdelanto, 
					  BigDecimal tasaRefinanc,
					  Set ctaCteClienteSet,
					  Set ctaCteClienteAuxSet,
					  Set liqClienteFuturosVencimientos,
					  Set liqClientePagos,
					  Set liqClienteRepactacion,
					  BigDecimal importePagado,
					  Set pagosCliente,
					  String cancelada) {
        this.pagosCliente = pagosCliente;
        this.importePagado = importePagado;
		this.idLiqCliente = idLiqCliente;
		this.fechaCierre = fechaCierre;
		this.fechaCierreAnterior = fechaCierreAnterior;
		this.fechaLiq = fechaLiq;
		this.fechaProxCierre = fechaProxCierre;
		this.fechaProximoVto = fechaProximoVto;
		this.fechaVtoAnterior = fechaVtoAnterior;
		this.intComp = intComp;
		this.intPunitorios = intPunitorios;
		this.seguroDeudor = seguroDeudor;
		this.tasaAdelanto = tasaAdelanto;
		this.tasaRefinanc = tasaRefinanc;
		this.ctaCteClienteSet = ctaCteClienteSet;
        this.cancelada = cancelada;
	}
	public LiqCliente(BigDecimal intComp, 
					  BigDecimal intPunitorios, 
					  BigDecimal seguroDeudor,
					  BigDecimal tasaAdelanto, 
					  BigDecimal tasaRefinanc,
					  BigDecimal montoTotal,
					  LiquidacionClientes liquidacionClientes) {
		// A header built without setFechaLiquidacion has no dates array; the caller then sets the dates.
		if (liquidacionClientes.getFechasCierresVencimientos() != null) {
		this.fechaCierre = liquidacionClientes.getFechasCierresVencimientos()[0];
		this.fechaCierreAnterior = liquidacionClientes.getFechasCierresVencimientos()[4];
        this.fechaLiq = liquidacionClientes.getFechasCierresVencimientos()[1];
        this.fechaProxCierre = liquidacionClientes.getFechasCierresVencimientos()[2];
        this.fechaProximoVto = liquidacionClientes.getFechasCierresVencimientos()[3];
		this.fechaVtoAnterior = liquidacionClientes.getFechasCierresVencimientos()[5];
		}
		this.intComp = intComp;
		this.intPunitorios = intPunitorios;
		this.seguroDeudor = seguroDeudor;
		this.tasaAdelanto = tasaAdelanto;
		this.tasaRefinanc = tasaRefinanc;
		this.liquidacionClientes = liquidacionClientes;
		this.cancelada = "N";
	}
	public LiqCliente() {
		this(null,
				 null,
				 null,
				 null,
				 null,
	  			 null,
	  			 null, 
	  			 null,
	  			 null,
	  			 null,
	  			 null,
	  			 null,
	  			 new HashSet(),
	  			 new HashSet(),
	  			 new HashSet(),
	  			 new HashSet(),	  			 
	  			 new HashSet(), 
	  			 null,
	  			 new HashSet(),
	  			 "N");
	}
	public LiqCliente(Long id) {
		this(id,
		 null,
		 null,
		 null,
		 null,
		 null, 
		 null,
		 null,
		 null,
		 null,
		 null,
		 null,
		 new HashSet(),
		 new HashSet(),
		 new HashSet(),
		 new HashSet(),
		 new HashSet(),
		 null,
		 new HashSet(),
		 "N");
	}
	public Long getId() {
		return idLiqCliente;
	}
    public Long getIdLiqCliente() {
        return idLiqCliente;
    }
    public BigDecimal getImportePagado() {
        return importePagado;
    }

    public Set getPagosCliente() {
        return pagosCliente;
    }

    public void setImportePagado(BigDecimal importePagado) {
        this.importePagado = importePagado;
    }

    public void setPagosCliente(Set pagosCliente) {
        this.pagosCliente = pagosCliente;
    }

    public void setIdLiqCliente(Long idLiqCliente) {
	    this.idLiqCliente = idLiqCliente;
	}
	public BigDecimal getIntComp() {
		return intComp;
	}
	public void setIntComp(BigDecimal intComp) {
		this.intComp = intComp;
	}
	public BigDecimal getIntPunitorios() {
		return intPunitorios;
	}
	public void setIntPunitorios(BigDecimal intPunitorios) {
		this.intPunitorios = intPunitorios;
	}
	public BigDecimal getSeguroDeudor() {
		return seguroDeudor;
	}
	public void setSeguroDeudor(BigDecimal seguroDeudor) {
		this.seguroDeudor = seguroDeudor;
	}
	public BigDecimal getTasaAdelanto() {
		return tasaAdelanto;
	}
	public void setTasaAdelanto(BigDecimal tasaAdelanto) {
		this.tasaAdelanto = tasaAdelanto;
	}
	public BigDecimal getTasaRefinanc() {
		return tasaRefinanc;
	}
	public void setTasaRefinanc(BigDecimal tasaRefinanc) {
		this.tasaRefinanc = tasaRefinanc;
	}
	
	public Set getCtaCteClienteSet() {
		return ctaCteClienteSet;
	}
	public void setCtaCteClienteSet(Set ctaCteClienteSet) {
		this.ctaCteClienteSet = ctaCteClienteSet;
	}
	
  	public Date getFechaCierre() {
		return fechaCierre;
	}
	public void setFechaCierre(Date fechaCierre) {
		this.fechaCierre = fechaCierre;
	}
	public Date getFechaCierreAnterior() {
		return fechaCierreAnterior;
	}
	public void setFechaCierreAnterior(Date fechaCierreAnterior) {
		this.fechaCierreAnterior = fechaCierreAnterior;
	}
	public Date getFechaLiq() {
		return fechaLiq;
	}
	public void setFechaLiq(Date fechaLiq) {
		this.fechaLiq = fechaLiq;
	}
	public Date getFechaProxCierre() {
		return fechaProxCierre;
	}
	public void setFechaProxCierre(Date fechaProxCierre) {
		this.fechaProxCierre = fechaProxCierre;
	}
	public Date getFechaProximoVto() {
		return fechaProximoVto;
	}
	public void setFechaProximoVto(Date fechaProximoVto) {
		this.fechaProximoVto = fechaProximoVto;
	}
	public Date getFechaVtoAnterior() {
		return fechaVtoAnterior;
	}
	public void setFechaVtoAnterior(Date fechaVtoAnterior) {
		this.fechaVtoAnterior = fechaVtoAnterior;
	}

	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof LiqCliente) {
			LiqCliente aux = (LiqCliente) obj;
			if (aux.getId().equals(this.idLiqCliente))
				result = true;
		}

		return result;
	}
	
	public String getLabel() {
		// TODO implementar getLabel
		return "implementar getLabel()";
	}
	public Set getCtaCteClienteAuxSet() {
		return ctaCteClienteAuxSet;
	}
	public void setCtaCteClienteAuxSet(Set ctaCteClienteAuxSet) {
		this.ctaCteClienteAuxSet = ctaCteClienteAuxSet;
	}
	public Set getLiqClienteFuturosVencimientos() {
		return liqClienteFuturosVencimientos;
	}
	public void setLiqClienteFuturosVencimientos(
			Set liqClienteFuturosVencimientos) {
		this.liqClienteFuturosVencimientos = liqClienteFuturosVencimientos;
	}
	public Set getLiqClientePagos() {
		return liqClientePagos;
	}
	public void setLiqClientePagos(Set liqClientePagos) {
		this.liqClientePagos = liqClientePagos;
	}
	public Set getLiqClienteRepactacion() {
		return liqClienteRepactacion;
	}
	public void setLiqClienteRepactacion(Set liqClienteRepactacion) {
		this.liqClienteRepactacion = liqClienteRepactacion;
	}
	public LiquidacionClientes getLiquidacionClientes() {
		return liquidacionClientes;
	}
	public void setLiquidacionClientes(LiquidacionClientes liquidacionClientes) {
		this.liquidacionClientes = liquidacionClientes;
	}
	public BigDecimal getMontoTotal() {
		return montoTotal;
	}
	public void setMontoTotal(BigDecimal montoTotal) {
		this.montoTotal = montoTotal;
	}

	/**
	 * @return Returns the clienteTransaccion.
	 */
	public ClienteTransaccion getClienteTransaccion() {
		return clienteTransaccion;
	}
	/**
	 * @param clienteTransaccion The clienteTransaccion to set.
	 */
	public void setClienteTransaccion(ClienteTransaccion clienteTransaccion) {
		this.clienteTransaccion = clienteTransaccion;
	}
	/**
	 * @return Returns the montoAdeudado.
	 */
	public double getMontoAdeudado() {
		return montoAdeudado;
	}
	/**
	 * @param montoAdeudado The montoAdeudado to set.
	 */
	public void setMontoAdeudado(double montoAdeudado) {
		this.montoAdeudado = montoAdeudado;
	}
	/**
	 * @return Returns the montoAdeudadoRepactado.
	 */
	public double getMontoAdeudadoRepactado() {
		return montoAdeudadoRepactado;
	}
	/**
	 * @param montoAdeudadoRepactado The montoAdeudadoRepactado to set.
	 */
	public void setMontoAdeudadoRepactado(double montoAdeudadoRepactado) {
		this.montoAdeudadoRepactado = montoAdeudadoRepactado;
	}
	public boolean crearSetDePagos(ListaPrecioDetalle[] pagos, GestorLiquidacionCliente gestor,double interesPorcentual)
	{
	    if (this.getLiqClientePagos() == null)
	    {
	        this.setLiqClientePagos(new HashSet());
	    }
	    Calendar cal = Calendar.getInstance();
	    for (int i =0; i<pagos.length;i++)
	    {
	        cal.setTime(fechaLiq);
	        cal.add(Calendar.DATE,pagos[i].getMonto().intValue());
	        Calendar calen = Calendar.getInstance();
	        calen.setTime(cal.getTime());
	        
	        this.avanzarNoLaborable(cal, gestor.getDiasFeriados());
	        
	        Date fechaPago = cal.getTime();
	        
	        cal = calen;
	        BigDecimal montoPorCuota =
				this.montoTotal.add(
						this.montoTotal.multiply(
								new BigDecimal(interesPorcentual * pagos[i].getMonto().intValue())));
	        LiqClientePago pago = new LiqClientePago (fechaPago,
	                new Integer(i+1)
					,montoPorCuota
					, null, this);
	        if (this.getLiqClientePagos() == null)
	        {
	            this.setLiqClientePagos(new HashSet());
	        }
	        getLiqClientePagos().add(pago);
	        
	    }
	    return true;
	}
	
	public void avanzarNoLaborable(Calendar calen, List listaFeriados)
	{
	    boolean esFeriado = false;
	    Iterator iterFeriados = listaFeriados.iterator();
	    while (iterFeriados.hasNext())
	    {
	        NoLaborable feriado = (NoLaborable) iterFeriados.next();
	        Calendar calenFeriado = Calendar.getInstance();
	        calenFeriado.setTime(feriado.getFecha());
	        if (calenFeriado.get(Calendar.DATE) == calen.get(Calendar.DATE) &&
	            calenFeriado.get(Calendar.MONTH) == calen.get(Calendar.MONTH) &&
	            calenFeriado.get(Calendar.YEAR) == calen.get(Calendar.YEAR))
	        {
	            esFeriado = true;
	        }
	     }
	    
	    if (calen.get(Calendar.DAY_OF_WEEK) == 1 || esFeriado)
	    {
	        calen.add(Calendar.DATE,1);
	        this.avanzarNoLaborable(calen, listaFeriados);
	    }
	    
	}
	
	public boolean crearSetDeRepactacion(ListaPrecioItem[] repactaciones,
			GestorLiquidacionCliente gestor) {
		
		if (getLiqClienteRepactacion() == null)
		{
			setLiqClienteRepactacion(new HashSet());
		}
		double montoMinimo=0, montoAFinanciar=0;
		
		this.montoAdeudadoRepactado = 0;
		this.totalRepactado = new BigDecimal(0);
		montoMinimo = this.montoTotal.doubleValue() / 2;
		
		montoAFinanciar = this.montoTotal.doubleValue() - montoMinimo;
		Integer cuota;
		Double valorCuota;
		for (int i = 0; i<repactaciones.length;i++)
		{
			// solo se toman los planes de las posiciones 2 y 5
			if (i==2 || i==5)
			{
				cuota = new Integer(repactaciones[i].getNroCuotaFiel().intValue()); 
				valorCuota = new Double(montoAFinanciar / cuota.intValue());
				LiqClienteRepactacion repactacion = new LiqClienteRepactacion (null,
						new Double(montoMinimo),
						cuota,valorCuota,this);
				getLiqClienteRepactacion().add(repactacion);
			}
		}
		
		return true;
	}
	
	public boolean crearSetDeRepactacion(Concepto concepto, 
										 CalculoCuotaServicesImpl calculoCuotaServicesImpl, 
										 int diaCierre,
										 Date fechaCierre) throws Exception {
		if (getLiqClienteRepactacion() == null)
		{
			setLiqClienteRepactacion(new HashSet());
		}		
		SimpleDateFormat sdf = new SimpleDateFormat("DD");
		

		//Obtengo los valores calculados para las repactaciones
		BigDecimal[] importesRepactacion = calculoCuotaServicesImpl.calculoRepactacionLiquidacion(
																	this.getResumenAterior(),
																	concepto,
																	clienteTransaccion.getIdCliente(),
																	diaCierre,
																	fechaCierre);
		
		
		//Alta de la repactacion en 3 cuotas
		LiqClienteRepactacion liqClienteRepactacion = new LiqClienteRepactacion();
		liqClienteRepactacion.setMontoMinimo(importesRepactacion[0].doubleValue());
		liqClienteRepactacion.setMontoCuota(importesRepactacion[1].doubleValue());
		liqClienteRepactacion.setLiqCliente(this);
		liqClienteRepactacion.setNroCuota(3);
		getLiqClienteRepactacion().add(liqClienteRepactacion);
				
		//Alta de la repactacion en 6 cuotas
		liqClienteRepactacion = new LiqClienteRepactacion();
		liqClienteRepactacion.setMontoMinimo(importesRepactacion[0].doubleValue());
		liqClienteRepactacion.setMontoCuota(importesRepactacion[2].doubleValue());
		liqClienteRepactacion.setLiqCliente(this);
		liqClienteRepactacion.setNroCuota(6);
		getLiqClienteRepactacion().add(liqClienteRepactacion);
		
		return true;
	}	

	
    public boolean crearSetDeVencimientosFuturos(Date[] fechas, BigDecimal[] montos) throws Exception{
        
        if (fechas.length != 6)
        {
            throw new Exception ("El set de fechas debe contener 6 elementos");
        }
        if (montos.length != 7)
        {
            throw new Exception ("El set de montos debe contener 7 elementos");
        }
        if (getLiqClienteFuturosVencimientos() == null)
        {
            setLiqClienteFuturosVencimientos(new HashSet());
        }
        
        for (int i = 0; i<fechas.length;i++)
        {
            LiqClienteFuturoVencimiento futuroVencimiento = 
                	new LiqClienteFuturoVencimiento(null,
                            fechas[i],
                            montos[i],
                            new Integer(i+1),
                            this);
            getLiqClienteFuturosVencimientos().add(futuroVencimiento);
        }
        LiqClienteFuturoVencimiento futuroVencimiento = 
            new LiqClienteFuturoVencimiento(null,
                    null,
                    montos[6],
                    new Integer(7),
                    this);
        getLiqClienteFuturosVencimientos().add(futuroVencimiento);
        

       return true;
    }
    
    
	public Double getLineaDeCredito() {
		return lineaDeCredito;
	}
	public void setLineaDeCredito(Double lineaDeCredito) {
		this.lineaDeCredito = lineaDeCredito;
	}
	public Double getSaldoTotal() {
		return saldoTotal;
	}
	public void setSaldoTotal(Double saldoTotal) {
		this.saldoTotal = saldoTotal;
	}
	public Double getDisponible() {
		return disponible;
	}
	public void setDisponible(Double disponible) {
		this.disponible = disponible;
	}
	public Double getTotalResumen() {
		return totalResumen;
	}
	public void setTotalResumen(Double totalResumen) {
		this.totalResumen = totalResumen;
	}
	public String getCodBarraUno() {
		return codBarraUno;
	}
	public void setCodBarraUno(String codBarraUno) {
		this.codBarraUno = codBarraUno;
	}
	public String getCodBarraDos() {
		return codBarraDos;
	}
	public void setCodBarraDos(String codBarraDos) {
		this.codBarraDos = codBarraDos;
	}
	public String getCodBarraTres() {
		return codBarraTres;
	}
	public void setCodBarraTres(String codBarraTres) {
		this.codBarraTres = codBarraTres;
	}
    public Double getResumenAterior() {
        return resumenAterior;
    }
    public void setResumenAterior(Double resumenAterior) {
        this.resumenAterior = resumenAterior;
    }

	public Date getFechaVto3() {
		return fechaVto3;
	}
	public void setFechaVto3(Date fechaVto3) {
		this.fechaVto3 = fechaVto3;
	}
	
	public boolean crearSetDeRepactacion(Concepto conceptoRepactaciones, 
										 CalculoCuotaServices calculoCuotaServices, 
										 int diaCierre,
										  Date fechaCierre)
	throws Exception
	{
		if (getLiqClienteRepactacion() == null)
		{
			setLiqClienteRepactacion(new HashSet());
		}		
		SimpleDateFormat sdf = new SimpleDateFormat("DD");
		

		//Obtengo los valores calculados para las repactaciones
		BigDecimal[] importesRepactacion = calculoCuotaServices.calculoRepactacionLiquidacion(
																this.getResumenAterior(),
																conceptoRepactaciones,
																clienteTransaccion.getIdCliente(), 
																diaCierre,
																fechaCierre);
		
		
		//Alta de la repactacion en 3 cuotas
		LiqClienteRepactacion liqClienteRepactacion = new LiqClienteRepactacion();
		liqClienteRepactacion.setMontoMinimo(importesRepactacion[0].doubleValue());
		liqClienteRepactacion.setMontoCuota(importesRepactacion[1].doubleValue());
		liqClienteRepactacion.setLiqCliente(this);
		liqClienteRepactacion.setNroCuota(3);
		getLiqClienteRepactacion().add(liqClienteRepactacion);
				
		//Alta de la repactacion en 6 cuotas
		liqClienteRepactacion = new LiqClienteRepactacion();
		liqClienteRepactacion.setMontoMinimo(importesRepactacion[0].doubleValue());
		liqClienteRepactacion.setMontoCuota(importesRepactacion[2].doubleValue());
		liqClienteRepactacion.setLiqCliente(this);
		liqClienteRepactacion.setNroCuota(6);
		getLiqClienteRepactacion().add(liqClienteRepactacion);
		
		return true;

	}
	public Double getAcumulado() {
		return acumulado;
	}
	public void setAcumulado(Double acumulado) {
		this.acumulado = acumulado;
	}

}
