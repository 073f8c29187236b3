package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ConstanciaRetComercioDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteComercioDao;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.service.RetencionAComercioService;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Records merchant withholdings as current-account movements and produces withholding
 * certificates, each operation in its own programmatic transaction.
 */
public class RetencionAComercioServiceImpl implements RetencionAComercioService{
	
	private Logger logger=Logger.getLogger(RetencionAComercioServiceImpl.class);
	
	private CtaCteComercioDao ctaCteComercioDao;
	private ConstanciaRetComercioDao constanciaRetComercioDao;
	private PlatformTransactionManager transactionManager;
	private TransactionTemplate transactionTemplate;
	
	/**
	 * Saves one movement in one transaction. The concept's debit and credit accounts and the
	 * operator must be non-null. Otherwise a NullPointerException rolls back the transaction and
	 * reaches the caller.
	 */
	public void registrarRetencionAComercio (final CodComercio codComercio, 
			final ConceptoDetalle conceptoDetalle, final Long idTransaccion, 
			final Operador operador, final LiqComercio liqComercio, final Date fechaFacturacion, 
			final BigDecimal importe) throws Exception {

        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
//				crear el movimiento de cta cte acreditanto la retencion al comercio.
				CtaCteComercio newCtaCteComercio = new CtaCteComercio();
				newCtaCteComercio.setSigno(new Integer("1"));
				newCtaCteComercio.setContabilizado("N");
				newCtaCteComercio.setCodComercio(codComercio);
				newCtaCteComercio.setConceptoDetalle(conceptoDetalle);
				newCtaCteComercio.setEstadoImpacto("C");
				newCtaCteComercio.setIdTranascciones(idTransaccion);
				// The account numbers pass through longValue, so the stored text holds digits
				// only, for example 4110 becomes "4110" with no decimal part.
				newCtaCteComercio.setCtacontabledebe("" + conceptoDetalle.getCtacontabledebe().longValue());
				newCtaCteComercio.setCtacontablehaber("" + conceptoDetalle.getCtacontablehaber().longValue());
				// The accounting date and the timestamp below each read the clock separately and
				// can differ by a few milliseconds.
				newCtaCteComercio.setFechaContable(new Timestamp(Calendar.getInstance().getTimeInMillis()));
				newCtaCteComercio.setFechaFacturacion(fechaFacturacion);
				newCtaCteComercio.setIdOperador(operador.getCodigo());
				newCtaCteComercio.setIdOrigen(new Long(2));
				newCtaCteComercio.setImporte(importe);
				logger.info("IMPORTE: "+newCtaCteComercio.getImporte());
				newCtaCteComercio.setTimestamp(new Timestamp(Calendar.getInstance().getTimeInMillis()));
				newCtaCteComercio.setNroCuota(new Integer(1));
				newCtaCteComercio.setLiqComercio(liqComercio);
				ctaCteComercioDao.grabarCtaCteComercio(newCtaCteComercio);
            }
        });
	}
	
	/**
	 * Each row creates a certificate and links it to the settlements in one transaction. If any
	 * row fails, every certificate created in this call is rolled back. Each result entry is
	 * Long[3]: {merchant code, amount, certificate id}.
	 */
	public List listadoComerciosParaConstanciaRetencion(final String mes, 
			final String anio, final String codComercio) {

		return (List)transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				List comerciosParaConstanciaList = 
					constanciaRetComercioDao.getComerciosParaConstanciaRetencion(mes, anio, codComercio);
				List result = new ArrayList();
				for (Iterator iterator = comerciosParaConstanciaList.iterator(); 
					iterator.hasNext();) {
					//column 0 => codigo de comercio
					//column 2 => importe a retener
					Object[] row = (Object[]) iterator.next();
					Long[] dataForResult = new Long[3];
					//Los numeros son los numeros de las columnas
					dataForResult[0] = new Long(((BigDecimal)row[0]).toString());
					// The amount is the summed column 2 (column 1 is the posnet code); the Long keeps
					// its whole part, so 125.25 gives 125.
					dataForResult[1] = new Long(new BigDecimal(row[2].toString()).longValue());
					//Graba una constancia, actualiza la liqComercio por constancia Generada
					//y devuelve el numero de constancia generado
					Long idConstancia = constanciaRetComercioDao.grabarConstanciaRetComercio(mes, anio, dataForResult[0]);
					constanciaRetComercioDao.actualizarRelConstanciaLiqComRet(idConstancia, mes, anio, dataForResult[0]);
					//tercer elemento del array tiene el identificador de la constancia creada
					//para asignarle la ruta luego
					dataForResult[2] = idConstancia;
					result.add(dataForResult);
				}
				return result;
			}
		});
	}
	
	public void actualizarURL(final Long idConstancia, final String urlArchivo) {

		// This runs in its own transaction, separate from the one that created the certificate.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				constanciaRetComercioDao.actualizaRuta(idConstancia, urlArchivo);
			}
		});
	}

	/**
	 * Obtiene el numero de constancias que se debe generar, usado 
	 * si quiere la cantidad de constancias a generar por separado del metodo de listar
	 * comercios para constancia 
	 * 
	 * @param mes
	 * @param anio
	 * @throws Exception
	 */
	public Integer getCantDeConstanciasAGenerar(final String mes, final String anio) throws Exception {
		// This setting stays on the shared template for all later calls in this service.
		transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (Integer)transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				// A DAO failure is swallowed and null is returned. Callers must handle null, and
				// the transaction still commits.
				try {
					return constanciaRetComercioDao.getCantDeConstanciasAGenerar(mes, anio);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		});
	}
	
	/**
	 * Retorna las retenciones del comercio desde la fecha indicada.
	 */
	public List getRetencionesComercio(final Long idCodComercio, final Date fechaDesde) throws Exception {
		return (List)transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				List result = constanciaRetComercioDao.getRetencionesComercio(idCodComercio, fechaDesde);
				return result;
			}
		});		
	}

	public CtaCteComercioDao getCtaCteClienteDao() {
		return ctaCteComercioDao;
	}

	public void setCtaCteComercioDao(CtaCteComercioDao ctaCteComercioDao) {
		this.ctaCteComercioDao = ctaCteComercioDao;
	}
	
	/**
	 * @return the constanciaRetComercioDao
	 */
	public ConstanciaRetComercioDao getConstanciaRetComercioDao() {
		return constanciaRetComercioDao;
	}

	/**
	 * @param constanciaRetComercioDao the constanciaRetComercioDao to set
	 */
	public void setConstanciaRetComercioDao(ConstanciaRetComercioDao constanciaRetComercioDao) {
		this.constanciaRetComercioDao = constanciaRetComercioDao;
	}

	/**
	 * Return the transaction manager being used by this service object.
	 * 
	 * @see org.springframework.transaction.PlatformTransactionManager
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Set the transaction manager to be used by this service object.
	 * Any implementation of the PlatformTransactionManager interface can be used.
	 * @see org.springframework.transaction.PlatformTransactionManager
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
}
