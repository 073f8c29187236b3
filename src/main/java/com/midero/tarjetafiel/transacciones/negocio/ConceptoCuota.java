/*
 * Spreads a charge over installments: the concept holds its CuotaCargo list, the expected number
 * of installments and an IVA rate. When the last expected installment is added, the amounts are
 * summed and compared with the charge taken from the current default price list. The rounding
 * remainder is then added to the last installment, whose IVA is recomputed. Both cantidadCuotas
 * and porcentajeIVA must be set before that final addCuota.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.general.negocio.SucursalFiel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class ConceptoCuota extends Concepto {
	private static final Logger log = Logger.getLogger(ConceptoCuota.class);
	
	private List<CuotaCargo> cuotas;
	private Long cantidadCuotas;
	private Double porcentajeIVA;
	
	public ConceptoCuota(Long idConcepto, String calculaDisponible,
			String descripcion, SucursalFiel sucursal, String target,
			Set clienteConceptoSet, Set comercioConceptoSet,
			Set conceptoDetalleSet, Set origenConceptoSet, Set transaccionSet,
			Long codigoConcepto, String clase, String esFiel, Set conceptoFielVersion) {
		super(idConcepto, calculaDisponible, descripcion, sucursal, target,
				clienteConceptoSet, comercioConceptoSet, conceptoDetalleSet,
				origenConceptoSet, transaccionSet, codigoConcepto, clase,
				esFiel, conceptoFielVersion);		
	}
	
	public ConceptoCuota(Concepto concepto) {
		super(concepto.getIdConcepto(),
				concepto.getCalculaDisponible(),
				concepto.getDescripcion(),
				concepto.getSucursal(),
				concepto.getTarget(),
				concepto.getClienteConceptoSet(),
				concepto.getComercioConceptoSet(),
				concepto.getConceptoDetalleSet(),
				concepto.getOrigenConceptoSet(),
				concepto.getTransaccionSet(),
				concepto.getCodigoConcepto(),
				concepto.getClase(),
				concepto.getEsFiel(),
				concepto.getConceptoFielVersion());		
	}
	
	public ConceptoCuota(){
		super();
	}
	public ConceptoCuota(Long id){
		super(id);
	}
	
	/**
	 * Follows the concept's current version to its default price list, then to that list's current
	 * version, and returns the amount of the last detail iterated, or 0 if there are none. Any
	 * exception along that chain is logged and gives 0.
	 */
	public Double getMontoCargo(Long idListaPrecio) {
		Iterator it;
		try {
			it = this.getListaPrecio(this.getVersionVigente().getListaPrecioDefecto().getId()).getVersionVigente().getDetallesListaPrecio().iterator();
			Double montoCargo = new Double(0);
			while(it.hasNext()) {
				ListaPrecioDetalle det = (ListaPrecioDetalle) it.next();
				montoCargo = det.getMonto().doubleValue();			
			}
			return montoCargo;
		} catch (Exception e) {
			e.printStackTrace();
			log.error("No se encontrÃ³ la lista de precio, por defecto se setea el monto en 0");
			return 0d;
		}		
	}
	
	/**
	 * cantidadCuotas is unboxed for the size check, so it must be non-null. Adjustment runs only
	 * on the exact match, for example on the third add when 3 are expected.
	 */
	public void addCuota(CuotaCargo cuota) {
		if(this.cuotas == null) 
			cuotas = new ArrayList<CuotaCargo>();
		cuotas.add(cuota);		
		if (this.cuotas.size() == this.cantidadCuotas) {
			this.ajustarCuotas();
		}
	}
	
	public void ajustarCuotas() {
		Iterator cuotaIt = this.cuotas.iterator();
		Double montoCuotas = 0D;
		while (cuotaIt.hasNext()) {
			CuotaCargo cuota = (CuotaCargo) cuotaIt.next();
			montoCuotas += cuota.getMontoCuota();						
		}
		
		Double montoCargo = this.getMontoCargo(233L);
		// A zero charge, including the fallback after a lookup failure, leaves the installments
		// untouched.
		if (montoCargo == 0) {
			log.error("Monto de cargo en 0, no se ajustan las cuotas");
			return;
		}
		// Rounds to cents: a charge of 100.00 over three installments of 33.33 gives 0.01, so the
		// last installment becomes 33.34.
		Double diferenciaCuotas = (Math.rint((montoCargo - montoCuotas)*100))/100;		
		if (diferenciaCuotas != 0) {
			CuotaCargo cuotaAjustada = this.cuotas.get(this.cuotas.size()-1);
			cuotaAjustada.setMontoCuota(cuotaAjustada.getMontoCuota()+diferenciaCuotas);
			// The IVA is recomputed from the adjusted amount, so porcentajeIVA must be non-null
			// whenever a difference exists.
			cuotaAjustada.setMontoIVA(cuotaAjustada.getMontoCuota()*porcentajeIVA);			
		}
	}
	
	public List<CuotaCargo> getCuotas() {
		return cuotas;
	}
	public void setCuotas(List<CuotaCargo> cuotas) {
		this.cuotas = cuotas;
	}
	public Long getCantidadCuotas() {
		return cantidadCuotas;
	}
	public void setCantidadCuotas(Long cantidadCuotas) {
		this.cantidadCuotas = cantidadCuotas;
	}

	public Double getPorcentajeIVA() {
		return porcentajeIVA;
	}

	public void setPorcentajeIVA(Double porcentajeIVA) {
		this.porcentajeIVA = porcentajeIVA;
	}
}
