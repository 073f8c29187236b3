/*
 * Records a pharmacy payment for a client in three stages: a funds movement with one
 * accounting-entry item per detail of the pharmacy funds concept, then a current-account credit
 * entry that points at that movement, then a payment record. When a settlement is given, the
 * payment record is applied to it. Callers go through ejecutar, which passes the parameter map to
 * the inherited parserParam before ejecutarCommand reads importe, fechaPago, clienteTransaccion
 * and the other instance fields, so those fields must hold values by then. Each private lookup
 * runs one HQL query inside HibernateTemplate.execute and returns the single match. The client's
 * line balance is lowered, checked by the DAO and saved last.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.contabilidad.negocio.PlanCuentaDos;
import com.midero.tarjetafiel.fondos.negocio.AsientoFondos;
import com.midero.tarjetafiel.fondos.negocio.AsientoItem;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;
import com.midero.tarjetafiel.general.negocio.ConceptoDetalleGen;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;
import com.midero.tarjetafiel.general.negocio.FormaPago;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.PagosCliente;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class PagoFarmaciaCommand extends Command implements ICommand{
	
	/**
	 * Payment amount, used unchanged for the movement, every entry item, the ledger entry and the
	 * payment record.
	 */
	protected Double importe;
	protected ClienteTransaccion clienteTransaccion;
	/**
	 * Optional settlement; when null, the payment is recorded without being applied to any
	 * settlement.
	 */
	protected LiqCliente liqCliente;
	protected Long idTransaccion;
	protected ConceptoDetalle conceptoDetalle;
	protected Date fechaPago;
	protected ClienteTransaccionDao clienteTransaccionDao;
	
	private static Logger logger = Logger.getLogger(PagoFarmaciaCommand.class);
 
	public PagoFarmaciaCommand(HibernateTemplate hibernateTemplate){
		this.hibernateTemplate = hibernateTemplate;
	}
	
	/**
	 * The argument is cast to HashMap without a check, so any other type throws
	 * ClassCastException; the returned map is whatever getParam() holds after the command runs.
	 */
	public HashMap ejecutar(Object entidad) {
		parserParam((HashMap)entidad);
		this.ejecutarCommand();
		return this.getParam();
	}
	
	protected void ejecutarCommand() {
		
		// grabar cabecera 
		CtaCteCliente ctaCteCliente = new CtaCteCliente();
		
		// The movement is saved before the ledger entry is built, because its identifier is copied
		// onto the entry.
		Movimiento movimiento = grabarMovimientosMP();
				
		ctaCteCliente.setImporte(new BigDecimal(this.importe.doubleValue()));
		ctaCteCliente.setIdOperador(0L);
		ctaCteCliente.setIdOrigen(2L);
		ctaCteCliente.setFechaContable(new Timestamp(this.fechaPago.getTime()));
		ctaCteCliente.setMovimiento(movimiento.getIdMovimiento());
		ctaCteCliente.setConceptoDetalle(this.conceptoDetalle);
		ctaCteCliente.setEstadoImpacto("C");
		ctaCteCliente.setNroCuota(1);
		Calendar cal = Calendar.getInstance();
		// This second call replaces the accounting date set above from fechaPago, so the entry
		// keeps the current time.
		ctaCteCliente.setFechaContable(new Timestamp(cal.getTimeInMillis()));
		cal.setTime(this.fechaPago);
		// The billing date comes from Fecha.proximaFechaLiquidacion, given the client's pay day
		// and a calendar moved to the payment date; a client with no individual or pay day makes
		// this line throw NullPointerException.
		ctaCteCliente.setFechaFacturacion(new Timestamp(Fecha.proximaFechaLiquidacion(clienteTransaccion.getIndividuo().getDiaPago().getDiaPago().intValue(), cal).getTimeInMillis()));
		ctaCteCliente.setTimestamp(new Timestamp(this.fechaPago.getTime()));
		ctaCteCliente.setSigno(-1);
		ctaCteCliente.setImporteImputado(new BigDecimal(0));
		ctaCteCliente.setIdOrigen(new Long(2));
		ctaCteCliente.setIdTranascciones(this.idTransaccion);
		ctaCteCliente.setContabilizado("N");
		ctaCteCliente.setIdAdicional(clienteTransaccion.getIdCliente());
		ctaCteCliente.setCliente(clienteTransaccion);
		// This replaces idTransaccion set above, so the stored transaction id is the one from
		// getSequenciaTransaccion.
		ctaCteCliente.setIdTranascciones(getSequenciaTransaccion());
		
		grabarCtaCteCliente(ctaCteCliente);
		
		this.hibernateTemplate.update(clienteTransaccion);
		double importeImputado = 0d;
		double pago = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		if(this.liqCliente != null){
			this.liqCliente = this.hibernateTemplate.get(LiqCliente.class, this.liqCliente.getId());
			// The applied amount is capped at the settlement total: paying 120 against a total of
			// 100 gives pago 100, while paying 80 gives 80.
			pago = this.importe.doubleValue() > this.liqCliente.getMontoTotal().doubleValue() ? this.liqCliente.getMontoTotal().doubleValue(): this.importe.doubleValue();
			// imputarItemsCtaCte receives the full amount, not the capped pago.
			imputarItemsCtaCte(this.liqCliente,null,this.importe,ctaCteCliente);
			liqCliente.setImportePagado(new BigDecimal(pago + (liqCliente.getImportePagado() != null ? liqCliente.getImportePagado().doubleValue() : 0d)));
			// The settlement is marked cancelled whatever the amount, even when pago is below the
			// total.
			liqCliente.setCancelada("S");
			this.hibernateTemplate.update(liqCliente);
			PagosCliente pagosCliente = new PagosCliente();
			pagosCliente.setImporte(new BigDecimal(this.importe.doubleValue()));
			pagosCliente.setCtaCteCliente(ctaCteCliente);
			pagosCliente.setLiqCliente(liqCliente);
			// The line balance drops by the full amount, not by pago: a balance of 500 and a
			// payment of 120 leave 380.
			this.clienteTransaccion.setSaldoLinea(new BigDecimal(this.clienteTransaccion.getSaldoLinea().doubleValue() - this.importe.doubleValue()));
			pagosCliente.setImporteImputado(new BigDecimal(pago));
			this.hibernateTemplate.save(pagosCliente);
		}else{
			// Without a settlement, the payment is stored with no settlement link and nothing
			// imputed.
			PagosCliente pagosCliente = new PagosCliente();
			pagosCliente.setImporte(new BigDecimal(this.importe.doubleValue()));
			pagosCliente.setCtaCteCliente(ctaCteCliente);
			this.clienteTransaccion.setSaldoLinea(new BigDecimal(this.clienteTransaccion.getSaldoLinea().doubleValue() - this.importe.doubleValue()));
			pagosCliente.setImporteImputado(new BigDecimal(0));
			this.hibernateTemplate.save(pagosCliente);
		}
		// The check receives the client after the balance change, so it sees the new saldoLinea;
		// the client is saved afterwards.
		clienteTransaccionDao.verificarEstadoCuentaCliente(clienteTransaccion, true);
		this.hibernateTemplate.save(clienteTransaccion);
	}

	/**
	 * Finds operator code 0 and the pharmacy funds concept, then creates one entry item per
	 * concept detail, each with the full amount and that detail's sign. The detail with orden 0
	 * goes on row 1 and also gets a MovimientoMP tied to the movement. The others take rows 2, 3
	 * and so on in set iteration order, so details with orden 0, 4 and 7 get rows 1, 2 and 3. The
	 * movement is saved last, once its MovimientoMP set is filled.
	 */
	private Movimiento grabarMovimientosMP() {
		Movimiento mov = new Movimiento();
		Operador operador = buscarOperador();
		mov.setOperador(operador);
		ConceptoGen concepto = buscarConceptoFondoFarmacia();
		mov.setConcepto(concepto);
		mov.setFecha(new Date());
		mov.setImporte(this.importe);
		mov.setSigno(-1);
		mov.setEstado('C');
		
		mov.setMovimientosMP(new HashSet());
		
		
		AsientoFondos asiento = new AsientoFondos();
		asiento.setConcepto("Cobranza Farmacia");
		asiento.setCotabilizado('N');
		asiento.setFecha(new Date());
		asiento.setOperador(operador);
		Integer nroRenglon = 2;
		for(Object obj : concepto.getConceptoDetalleSet()){
			ConceptoDetalleGen conceptoDetalle = (ConceptoDetalleGen)obj;
			AsientoItem asientoItem = new AsientoItem();
			asientoItem.setAsiento(asiento);
			asientoItem.setIdPlanCuenta(conceptoDetalle.getCtacontable());
			asientoItem.setImporte(this.importe);
			asientoItem.setLeyenda("Cobranza Farmacia "+(conceptoDetalle.getCtacontable()));
			asientoItem.setSigno(conceptoDetalle.getSigno());
			if(conceptoDetalle.getOrden() == 0){
				asientoItem.setNroRenglon(1);
			}else{
				asientoItem.setNroRenglon(nroRenglon);
				nroRenglon++;
			}
			this.hibernateTemplate.save(asientoItem);
			
			if(conceptoDetalle.getOrden() == 0){
				// A PlanCuentaDos must exist for the account, or getFormaPago throws
				// NullPointerException; its payment form is then replaced by a FormaPago with id
				// 1.
				PlanCuentaDos planCuentaDos = buscarPlanCuentaDos(conceptoDetalle.getCtacontable());
				MovimientoMP movimientoMP = new MovimientoMP();
				movimientoMP.setAsientoItem(asientoItem);
				movimientoMP.setFormaPago(planCuentaDos.getFormaPago());
				movimientoMP.setMonto(this.importe);
				movimientoMP.setMovimiento(mov);
				FormaPago formaPago =  new FormaPago();
				formaPago.setIdFormaPago(1L);
				movimientoMP.setFormaPago(formaPago);
				mov.getMovimientosMP().add(movimientoMP);
			}
		}
		//grabar movimiento
		this.hibernateTemplate.save(mov);
		return mov;
	}
	
	/**
	 * uniqueResult returns null when no operator has codigo 0, and throws NonUniqueResultException
	 * when several do.
	 */
	private Operador buscarOperador() {
		return (Operador) this.hibernateTemplate.execute(new HibernateCallback () {
			 public Object doInHibernate(Session session)
		     throws HibernateException, SQLException {
				 
				 Query query = session.createQuery("Select obj " + 
			        		 							"From Operador obj " +
			        		 							"Where obj.codigo = :id"); 
		        query.setParameter("id", 0L);
		     

		         return query.uniqueResult();
		        }
		      });
	}
	
	private PlanCuentaDos buscarPlanCuentaDos(Long idPlanCuenta) {
		return (PlanCuentaDos) this.hibernateTemplate.execute(new HibernateCallback () {
			 public Object doInHibernate(Session session)
		     throws HibernateException, SQLException {
				 
				 Query query = session.createQuery("Select obj " + 
			        		 							"From PlanCuentaDos obj " +
			        		 							"Where obj.idPlanCuenta = :id"); 
		        query.setParameter("id", idPlanCuenta);
		     

		         return query.uniqueResult();
		        }
		      });
	}
	
	/**
	 * A null result here makes grabarMovimientosMP fail when it reads the detail set.
	 */
	private ConceptoGen buscarConceptoFondoFarmacia() {
		return (ConceptoGen) this.hibernateTemplate.execute(new HibernateCallback () {
			 public Object doInHibernate(Session session) throws HibernateException, SQLException {
				 
				 Query query = session.createQuery("Select obj " + 
			        		 							"From ConceptoGen obj " +
			        		 							"Where obj.codigoConcepto = :codigo"); 
		        query.setParameter("codigo", Long.valueOf(Concepto.CODIGO_FONDO_SU_PAGO_FARMACIA));
		     

		         return query.uniqueResult();
		        }
		      });
	}
}
