/*
 * Builds a merchant settlement file from a liquidation. obtenerRegistros reloads one LiqComercio
 * by id and collects the records in file order: a header, then the amount and tax detail lines,
 * then retentions, then one payment line per LiqComPago, then coupon lines grouped by transaction.
 * generarArchivo(LiqComercio) writes these records to a file and returns its path, while
 * generarArchivo(Long) returns the same text as a String. generarArchivo(List) builds a header
 * object from several liquidations and writes it to a timestamped file. The DAOs are set through
 * the setters and must be in place before any method runs.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.PropertieFile;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteComercioDao;
import com.midero.tarjetafiel.transacciones.dao.LiqComercioDao;
import com.midero.tarjetafiel.transacciones.dao.LiqComercioLPDao;
import com.midero.tarjetafiel.transacciones.dao.LoteComercioItemDao;
import com.midero.tarjetafiel.transacciones.dao.TransaccionDao;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.CodComercioActividad;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComPago;
import com.midero.tarjetafiel.transacciones.negocio.LiqComRetencion;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioLP;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercioItem;
import com.midero.tarjetafiel.transacciones.negocio.Transaccion;
import com.midero.tarjetafiel.transacciones.negocio.archivo.cupones.CabeceraLiquidacion;
import com.midero.tarjetafiel.transacciones.negocio.archivo.cupones.DetalleCupones;
import com.midero.tarjetafiel.transacciones.negocio.archivo.cupones.DetalleLiquidacion;
import com.midero.tarjetafiel.transacciones.negocio.archivo.cupones.DetallePagos;
import com.midero.tarjetafiel.transacciones.service.ArchivoCuponesService;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Servicio para la creacion del Archivo de Cupones
 *
 */
public class ArchivoCuponesServiceImpl implements ArchivoCuponesService  {

	private static Logger logger = Logger.getLogger(ArchivoCuponesServiceImpl.class);
	
	private LiqComercioDao liqComercioDao;
	private CtaCteComercioDao ctaCteComercioDao;
	private TransaccionDao transaccionDao;
	private LiqComercioLPDao liqComercioLPDao;
	private LoteComercioItemDao loteComercioItemDao;
	private IGenericDao genericDao;
	
	
	private Filtro filtro=null;
	private BigDecimal retIngresosBrutos = new BigDecimal(0);
	/**
	 * Factor used to turn credit-note amounts into whole hundredths while summing them, and to
	 * turn the sum back into a decimal amount afterwards.
	 */
	private BigDecimal cien = new BigDecimal(100);
	
	public ArchivoCuponesServiceImpl(){		
		filtro= new Filtro();
	}
	
	/**
	 * The list must not be empty. With no ids, ids stays "" and substring(0, -1) throws
	 * StringIndexOutOfBoundsException. Example: ids [3, 7] are joined as "3,7," and then trimmed
	 * to "3,7". The filter then matches idLiqComercio against that joined string using operator
	 * code 10.
	 */
	@Override
	public void generarArchivo(List<Long> idLiqComercio) {
		logger.info("Iniciando Proceso Archivo Cupones");

		Filtro filtro = new Filtro();

		String ids = "";

		for (Long id : idLiqComercio) {
			ids += id + ",";
		}

		ids = ids.substring(0, ids.length() - 1);

		filtro.agregarCampo("idLiqComercio");
		filtro.agregarOperador(10);
		filtro.agregarValor(ids);

		List<LiqComercio> list = liqComercioDao.listarTodos(filtro);

		CabeceraLiquidacion cabeceraLiquidacion = new CabeceraLiquidacion();

		// Every header field is read from the first returned liquidation only. The other
		// liquidations add nothing but their own type-2 line in the loop below.
		CodComercio codComercio = list.get(0).getCodComercio();

		cabeceraLiquidacion.setTipoRegistro("1");
		cabeceraLiquidacion.setNumeroComercio(codComercio.getCodigoPosnet());
		cabeceraLiquidacion.setNumeroLiquidacion(list.get(0).getLiquidacion().getIdLiquidacion().toString());
		cabeceraLiquidacion.setFechaLiquidacion(list.get(0).getLiquidacion().getFechaLiquidacion().toString());
		cabeceraLiquidacion.setCuil(list.get(0).getLiquidacion().getCuit());

		Iterator<CodComercioActividad> iter = list.get(0).getCodComercio().getCodComercioActividad().iterator();

		// Each activity overwrites categoriaIVA, so the last activity whose category matches
		// decides the value. Categories outside the three branches leave the value unchanged, and
		// it stays unset if no activity matches.
		while (iter.hasNext()) {

			CodComercioActividad actividad = iter.next();

			if (actividad.getJurisdiccionActividad().getCategoria().getId() == 5) {
				cabeceraLiquidacion.setCategoriaIVA("01");
			} else if (actividad.getJurisdiccionActividad().getCategoria().getId() == 8) {
				cabeceraLiquidacion.setCategoriaIVA("03");
			} else if (actividad.getJurisdiccionActividad().getCategoria().getId() == 50
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 11
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 15
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 16
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 17
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 18
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 19
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 25
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 26
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 28
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 29
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 30
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 32
					|| actividad.getJurisdiccionActividad().getCategoria().getId() == 34) {
				cabeceraLiquidacion.setCategoriaIVA("02");
			}
		}

		cabeceraLiquidacion.setInscIngreBrutos(list.get(0).getCodComercio().getInscripcionDgr());
		cabeceraLiquidacion.setTotalBruto(list.get(0).getLiquidacion().getMontoTotal().toString());
		cabeceraLiquidacion.setTotalNeto(list.get(0).getLiquidacion().getMontoNeto().toString());
		cabeceraLiquidacion.setTotalAPagar(list.get(0).getLiquidacion().getTotalPagos().toString());

		List<DetalleLiquidacion> listaDetLiq = new ArrayList<DetalleLiquidacion>();

		// Adds one credit ("C") line per liquidation, carrying that liquidation's net amount.
		for (LiqComercio liqComercio : list) {

			DetalleLiquidacion detalleLiquidacion = new DetalleLiquidacion();

			detalleLiquidacion.setTipoRegistro("2");
			detalleLiquidacion.setNumeroLiquidacion(liqComercio.getLiquidacion().getIdLiquidacion().toString());
			detalleLiquidacion.setDebitoOCredito("C");
			detalleLiquidacion.setImporte(liqComercio.getImporteNeto().toString());

			listaDetLiq.add(detalleLiquidacion);
		}

		cabeceraLiquidacion.setDetalleLiquidacion(listaDetLiq);

		DetallePagos detallePagos = new DetallePagos();

		detallePagos.setTipoRegistro("3");
		detallePagos.setNumeroLiquidacion(list.get(0).getLiquidacion().getIdLiquidacion().toString());

		cabeceraLiquidacion.setDetallePagos(detallePagos);

		List<Transaccion> listTransaccion = new ArrayList<Transaccion>();
		List<DetalleCupones> listaCupones = new ArrayList<DetalleCupones>();

		for (Transaccion liqTransaccion : listTransaccion) {
			DetalleCupones cupon = new DetalleCupones();
			cupon.setTipoRegistro("4");

			listaCupones.add(cupon);
		}
		cabeceraLiquidacion.setDetalleCupones(listaCupones);

		FileWriter fw = null;
		String fecha = "";
		// The name is precise only to the minute. Two runs in the same minute produce the same
		// name, and the FileWriter then overwrites the earlier file.
		Format dateFormat = new SimpleDateFormat("ddMMyyyyHHmm");
		fecha = dateFormat.format(new Date());
		String arch = "C:" + File.separator + "Files" + File.separator + "VERIFICA_OPER_" + fecha + ".txt";

		try {
			File file = new File(arch);
			try {

				// A failure here is only printed. The FileWriter opened below creates or truncates
				// the file anyway.
				file.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
			fw = new FileWriter(arch);
			fw.write(cabeceraLiquidacion.toString());
			fw.close();
		} catch (Exception e) {
			// Any failure in opening or writing the file becomes an unchecked exception that keeps
			// the original message and cause.
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			// Closes the writer when write threw before the close inside the try was reached.
			if (fw != null) {
				try {
					fw.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	/**
	 * Records are built before the try, so lookup failures propagate to the caller as Exception.
	 * Failures while writing the file instead make this method return null. On success it returns
	 * the full path of the written file.
	 */
	@Override
	public String generarArchivo(LiqComercio liqComercio) throws Exception {
		String result = null;
		logger.info("Iniciando Proceso Archivo Cupones");
		
		List registros = obtenerRegistros(liqComercio);
		
		String key="catalina.home";	
		// If catalina.home is not set, key is null and every path below starts with the text
		// "null".
		key = System.getProperty(key);
		
		// The output directory comes from the directorioArchivos entry of contexto.properties,
		// which is read from the webapps folder under catalina.home.
		PropertieFile prop=new PropertieFile(key + "/webapps/contexto.properties");
		FileWriter fw = null;
		
		try {
			
			File f = null;
			try {

				  f = new File(key + File.separator+prop.getProperties("directorioArchivos")+File.separator+"fiel-"  + liqComercio.getCodComercio().getCodigoPosnet() + "-"+liqComercio.getLiquidacion().getFechaLiquidacion()+".txt");
				  // Deletes any earlier file with the same name before writing. A failure here is
				  // only printed, and writing is still attempted.
				  f.delete();
				  // the files folder is created on first use
				  f.getParentFile().mkdirs();
				} catch (Exception e) {
							e.printStackTrace();      
				}
			
			// This path is built three times, here and in the two other places. All three must
			// stay identical, or the returned path will not match the written file. Example:
			// posnet 12345 gives fiel-12345-<fechaLiquidacion>.txt.
			fw = new FileWriter(key + File.separator+prop.getProperties("directorioArchivos")+File.separator+"fiel-" + liqComercio.getCodComercio().getCodigoPosnet() + "-"+liqComercio.getLiquidacion().getFechaLiquidacion()+".txt");
			
			Iterator iterReg = registros.iterator();
			
			while(iterReg.hasNext()){ 
				
				// No separator is added between records, so any line breaks in the file must come
				// from each record's toString.
				fw.write(iterReg.next().toString());

			}
			fw.close(); 
			
			result = key + File.separator+prop.getProperties("directorioArchivos")+File.separator+"fiel-" + liqComercio.getCodComercio().getCodigoPosnet() + "-"+liqComercio.getLiquidacion().getFechaLiquidacion()+".txt";
			
		}catch(Exception e){ 
        	e.getMessage();
        	e.printStackTrace();
        	// Callers must treat null as a failed write.
        	result = null;
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return result; 
	}
	
	/**
	 * Only the id of the argument is used, because the liquidation is reloaded from the DAO. The
	 * order of additions to the list is the order of the lines in the output.
	 */
	private List obtenerRegistros(LiqComercio liq) throws Exception{
		
		try {
			
			LiqComercio liqComercio = liqComercioDao.getLiqComercio(liq.getIdLiqComercio());
			
			liqComercio.getCodComercio().getCodigoPosnet();
			
			List registros = new ArrayList();
			
			registros.add(new CabeceraLiquidacion(liqComercio));
			
			//PRIMERA LINEA, NETO
			
			if(liqComercio.getImporteNeto().signum()!=0){
				
				// Each detail line is added only when its amount is non-zero. recorerDetalles also
				// appends the line's child detail, if it has one.
				registros.addAll(recorerDetalles(new DetalleLiquidacion(liqComercio.getIdLiqComercio().toString(), DetalleLiquidacion.TOTAL_TRANSACCIONES, liqComercio.getImporteNeto())));
			}
			
			//ARANCEL
			if(liqComercio.getArancelNeto().signum()!=0){
				
				registros.addAll(recorerDetalles(new DetalleLiquidacion(liqComercio.getIdLiqComercio().toString(), DetalleLiquidacion.ARANCEL_Y_OTROS_CON,liqComercio.getArancelNeto())));
			}
			//ACELERAMIENTO
			if(liqComercio.getAceleramientoNeto().signum()!=0){
				
				registros.addAll(recorerDetalles(new DetalleLiquidacion(liqComercio.getIdLiqComercio().toString(), 110,liqComercio.getAceleramientoNeto())));
			}
			
			//CREDITOS
			Filtro filtro2 = new Filtro();
			// Selects the current-account rows of this liquidation whose concept detail is the
			// credit-note concept, using operator code 1.
			filtro2.agregarCampoOperValor("liqComercio.idLiqComercio", 1, liqComercio.getIdLiqComercio());
			filtro2.agregarCampoOperValor("conceptoDetalle.idConceptoDetalle", 1, DetalleCupones.NOTA_CREDITO);

			List lstCtaCte = ctaCteComercioDao.listarTodos(filtro2);
			
			Iterator<CtaCteComercio> iterator = lstCtaCte.iterator();
			
			// The sum is kept in whole hundredths. Example: rows of 10.25 and 4.50 give 1025 + 450
			// = 1475, which becomes 14.75 below. longValue drops any digits beyond the second
			// decimal.
			Long importe=new Long(0);
			
			while (iterator.hasNext()) {
				CtaCteComercio ctaCteComercio = iterator.next();
				importe = importe + ctaCteComercio.getImporte().multiply(cien).longValue();
			}
			
			// A zero total skips the line. This covers both no credit notes and amounts that
			// cancel out.
			if(importe!=0){
				
				BigDecimal imp = new BigDecimal(importe);
				registros.addAll(recorerDetalles(new DetalleLiquidacion(liqComercio.getIdLiqComercio().toString(), DetalleLiquidacion.OTROS_CREDITOS, imp.divide(cien))));
			}			
			
			//CARGOS
			if(liqComercio.getCargos().signum()!=0){
				
				registros.addAll(recorerDetalles(new DetalleLiquidacion(liqComercio.getIdLiqComercio().toString(), 117,liqComercio.getCargos())));
			}
			
			//IVA ARANCEL
			if(liqComercio.getArancelNeto().signum()!=0){
				
				// Each IVA line is guarded by the same non-zero test as its base line, so an IVA
				// line appears only when its base amount line does.
				registros.addAll(recorerDetalles(new DetalleLiquidacion(DetalleLiquidacion.IVA_COMISION, DetalleLiquidacion.ARANCEL_Y_OTROS_CON, liqComercio.getArancelNeto(),liqComercio.getIdLiqComercio().toString(), DetalleLiquidacion.IVA)));
			}
			
			//IVA ACELERAMIENTO
			if(liqComercio.getAceleramientoNeto().signum()!=0){
				
				registros.addAll(recorerDetalles(new DetalleLiquidacion(DetalleLiquidacion.IVA_ACELERAMIENTO, 110, liqComercio.getAceleramientoNeto(),liqComercio.getIdLiqComercio().toString(), DetalleLiquidacion.IVA)));
			}
			
			//IVA CARGOS
			if(liqComercio.getCargos().signum()!=0){
				
				registros.addAll(recorerDetalles(new DetalleLiquidacion(167, 117, liqComercio.getCargos(),liqComercio.getIdLiqComercio().toString(), DetalleLiquidacion.IVA)));
			}
			
			//TOTAL NETO + IVA
			if(liqComercio.getTotalNeto().signum()!=0){
				
				// The amount is totalNeto plus ivaNeto, but only the sign of totalNeto is tested.
				// A zero totalNeto therefore skips the line even when ivaNeto is non-zero.
				registros.addAll(recorerDetalles(new DetalleLiquidacion(liqComercio.getIdLiqComercio().toString(), DetalleLiquidacion.TOTAL_NETO, liqComercio.getTotalNeto().add(liqComercio.getIvaNeto()))));
			}
			
			//RETENCIONES
			if(liqComercio.getTotalDeRetenciones()!=null){
				
				BigDecimal retIngresosBrutos = new BigDecimal(0);
				Iterator<LiqComRetencion> iter = liqComercio.getRetenciones().iterator();
				
				while(iter.hasNext()){
					
					LiqComRetencion retencion = iter.next();
					
					if(retencion.getRetencion().getIdConceptoDetalle()==329){ 
						
						// Kept as the base for a later 330 line. If several 329 retentions are
						// present, the last one read before the 330 line is used.
						retIngresosBrutos = retencion.getMonto();
						
						registros.addAll(recorerDetalles(new DetalleLiquidacion(DetalleLiquidacion.RETENCION_ING_BRUTOS,
								DetalleLiquidacion.TOTAL_NETO, liqComercio.getTotalNeto().add(liqComercio.getIvaNeto()), retencion.getMonto(),
								liqComercio.getIdLiqComercio().toString(),
								BigDecimal.valueOf(retencion.getPorcAplicado().floatValue()))));
					}
					
					if(retencion.getRetencion().getIdConceptoDetalle()==328){
						
						registros.addAll(recorerDetalles(new DetalleLiquidacion(DetalleLiquidacion.RETENCION_GANANCIAS,
								DetalleLiquidacion.TOTAL_NETO, liqComercio.getTotalNeto().add(liqComercio.getIvaNeto()), retencion.getMonto(),
								liqComercio.getIdLiqComercio().toString(),
								BigDecimal.valueOf(retencion.getPorcAplicado().floatValue()))));
					}
					
					if(retencion.getRetencion().getIdConceptoDetalle()==330){ 
						
						// This line takes its base from retIngresosBrutos, so it depends on a 329
						// retention having been read earlier in this loop, and is zero otherwise.
						registros.addAll(recorerDetalles(new DetalleLiquidacion(DetalleLiquidacion.RETENCION_LOTE_HOGAR,
								DetalleLiquidacion.RETENCION_ING_BRUTOS, retIngresosBrutos, retencion.getMonto(),
								liqComercio.getIdLiqComercio().toString(),
								DetalleLiquidacion.LOTEHOGAR)));
					}
					
					if(retencion.getRetencion().getIdConceptoDetalle()==340){ 
						
						registros.addAll(recorerDetalles(new DetalleLiquidacion(DetalleLiquidacion.RETENCION_IVA,
								DetalleLiquidacion.TOTAL_NETO, liqComercio.getTotalNeto().add(liqComercio.getIvaNeto()), retencion.getMonto(),
								liqComercio.getIdLiqComercio().toString(), 
								BigDecimal.valueOf(retencion.getPorcAplicado().floatValue()))));
					}
					
					
				}
			}
			
			// The payment form comes from the first MovimientoMP of the movement and is shared by
			// every payment line. An empty collection throws NoSuchElementException, which the
			// catch below wraps.
			int formaPago = ((MovimientoMP) liqComercio.getMovimiento().getMovimientosMP().iterator().next()).getFormaPago().getIdFormaPago().intValue();
			
			Iterator iter = liqComercio.getPagos().iterator();
			
			while(iter.hasNext()){ 
				
				LiqComPago pago = (LiqComPago) iter.next();
				
				registros.add(new DetallePagos(liqComercio.getIdLiqComercio().toString(), pago, formaPago));
			}
			
			
			// Only the first matching LiqComercioLP row is used. No row makes get(0) throw, which
			// the catch below wraps.
			LiqComercioLP liqComercioLP = (LiqComercioLP) liqComercioLPDao.listarTodos(new Filtro("liqComercio.idLiqComercio",1,liqComercio.getIdLiqComercio())).get(0); 
			
			Filtro filtro = new Filtro("liqComercio.idLiqComercio",1,liqComercio.getIdLiqComercio());
			// Filters by concept codes with operator 11, requires a null parent through comparison
			// code 13, and orders by transaction id. The grouping loop relies on this ordering,
			// because only consecutive rows with the same transaction id form one coupon.
			filtro.agregarCampoOperValor("conceptoDetalle.concepto.codigoConcepto",11,"10,11,13,270,264");
			filtro.agregarCampoComparacionNulo("ctaCteComercioParent.idCtacteComercio", 13);
			filtro.agregarOrderBy("idTranascciones");
			
			iterator =ctaCteComercioDao.listarTodosSimple(filtro).iterator();
			
			// Agrupa los movimientos por transaccion y arma un cupon por cada grupo
			Long agrupador = null;
			List agrupacion = new ArrayList();
			// Example: transaction ids 5, 5, 8. Row one starts group [5] and row two joins it. Row
			// three differs, so a coupon is built for 5 and group [8] starts. Since row three is
			// last, a coupon is also built for 8. A single row is emitted through the else branch,
			// and no rows produce no coupons.
			while (iterator.hasNext()) {
				CtaCteComercio ctaCteComercio = iterator.next();
				
				if((agrupador!=null) && (!ctaCteComercio.getIdTranascciones().equals(agrupador))){
					
					DetalleCupones det = armarDetalleCupones(liqComercio, agrupacion, agrupador,liqComercioLP );
					
					if(det!=null){
						registros.add(det);
					}
					// The group is cleared before the row that starts the next group is added, so
					// each call only sees rows of one transaction.
					agrupacion.clear();
					
					agrupacion.add(ctaCteComercio);
					agrupador = ctaCteComercio.getIdTranascciones();
					
					// A new group that starts on the last row is written here as well.
					if(!iterator.hasNext()){
						
						det = armarDetalleCupones(liqComercio, agrupacion, agrupador,liqComercioLP );
						
						if(det!=null){
							registros.add(det);
						}
					}
					
				}else{
					
					agrupacion.add(ctaCteComercio);
					agrupador = ctaCteComercio.getIdTranascciones();
					
					if(!iterator.hasNext()){
						
						DetalleCupones det = armarDetalleCupones(liqComercio, agrupacion, agrupador,liqComercioLP );
						
						if(det!=null){
							registros.add(det);
						}
					}
				}
			}
			
			return registros;
			
		} catch (Exception e) {
			// Every failure is rethrown as a plain Exception that carries the message text and the
			// original cause, and the message is the same whatever step failed.
			throw new Exception("Error al Buscar el Importe de la Nota de Credito " + e.getMessage(), e);
		}
	}
	
	/**
	 * The normal path builds the coupon from the lot item and the transaction. If that throws, it
	 * re-queries this transaction's rows in the liquidation with listarTodosCupon and reads the
	 * terminal with a native query. It then builds the coupon either from the re-queried rows
	 * (when the transaction is null) or from the original group plus the terminal. If the re-query
	 * finds no rows, it throws an Exception naming the transaction id, with the first failure as
	 * cause.
	 */
	private DetalleCupones armarDetalleCupones(LiqComercio liqComercio, List agrupaCta, Long idTransaccion,LiqComercioLP liqComercioLP ) throws Exception{
		
		try {
			
		
			LoteComercioItem loteComercioItem = this.loteComercioItemDao.buscarLoteComercioItemPorIdTransaccion(idTransaccion);
			
			return new DetalleCupones(liqComercio.getIdLiqComercio().toString(),agrupaCta, transaccionDao.buscarTransaccion(idTransaccion),liqComercioLP,loteComercioItem);

		}catch (Exception e) {
			
			Filtro filtro = new Filtro();
			filtro.agregarCampoOperValor("idTranascciones", 1, idTransaccion);
			filtro.agregarCampoOperValor("liqComercio.idLiqComercio", 1,liqComercio.getIdLiqComercio());
			List lstCtaCte = this.ctaCteComercioDao.listarTodosCupon(filtro);
			if(lstCtaCte!=null && lstCtaCte.size()>0){
				// The transaction id is bound through the named parameter :idTransaccion from the
				// map below, not concatenated into the SQL.
				String sql = "select c_terminal terminal  from t_vis_tra_transacciones tra "+ "where tra.c_id_tranascciones = :idTransaccion";
				Map<String, Object> parametroMap = new HashMap<String, Object>();
				parametroMap.put("idTransaccion", idTransaccion);
				String terminal = (String) this.genericDao.ejecutarConResultadoUnico(sql, parametroMap);
				Transaccion transaccion = transaccionDao.buscarTransaccion(idTransaccion);
				if(transaccion==null)
					return new DetalleCupones(liqComercio.getIdLiqComercio().toString(),lstCtaCte, null,liqComercioLP);
				else
					return new DetalleCupones(liqComercio.getIdLiqComercio().toString(), agrupaCta, transaccion,liqComercioLP,terminal);		
			}
			
			throw new Exception("Transaccion con problemas id: "+idTransaccion,e);
		}
	}
	
	/**
	 * Returns the detail followed by its child detail, if any. A null detail gives an empty list,
	 * so addAll callers need no null check.
	 */
	private List recorerDetalles(DetalleLiquidacion det){
		
		List list = new ArrayList();
		
		if(det!=null){
			
			list.add(det);
			
			if(det.getDetalleHijo()!=null){
				
				list.add(det.getDetalleHijo());
			}
		}
		return list;
	}

	
	/**
	 * Accessors used to inject the collaborators. genericDao is used only in the coupon fallback
	 * path, and the other DAOs are needed on the main path.
	 */
	public LiqComercioDao getLiqComercioDao() {
		return liqComercioDao;
	}

	public void setLiqComercioDao(LiqComercioDao liqComercioDao) {
		this.liqComercioDao = liqComercioDao;
	}

	public CtaCteComercioDao getCtaCteComercioDao() {
		return ctaCteComercioDao;
	}

	public void setCtaCteComercioDao(CtaCteComercioDao ctaCteComercioDao) {
		this.ctaCteComercioDao = ctaCteComercioDao;
	}

	public TransaccionDao getTransaccionDao() {
		return transaccionDao;
	}

	public void setTransaccionDao(TransaccionDao transaccionDao) {
		this.transaccionDao = transaccionDao;
	}
	/**
	 * @return the liqComercioLPDao
	 */
	public LiqComercioLPDao getLiqComercioLPDao() {
		return liqComercioLPDao;
	}

	/**
	 * @param liqComercioLPDao the liqComercioLPDao to set
	 */
	public void setLiqComercioLPDao(LiqComercioLPDao liqComercioLPDao) {
		this.liqComercioLPDao = liqComercioLPDao;
	}
	/**
	 * @return the loteComercioItemDao
	 */
	public LoteComercioItemDao getLoteComercioItemDao() {
		return loteComercioItemDao;
	}

	/**
	 * @param loteComercioItemDao the loteComercioItemDao to set
	 */
	public void setLoteComercioItemDao(LoteComercioItemDao loteComercioItemDao) {
		this.loteComercioItemDao = loteComercioItemDao;
	}	
	/**
	 * @return the genericDao
	 */
	public IGenericDao getGenericDao() {
		return genericDao;
	}

	/**
	 * @param genericDao the genericDao to set
	 */
	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}
	/**
	 * @param filtro the filtro to set
	 */
	public void setFiltro(Filtro filtro) {
		this.filtro = filtro;
	}
	/**
	 * @return the filtro
	 */
	public Filtro getFiltro() {
		return filtro;
	}

	/**
	 * A bare LiqComercio with only its id set is enough, because obtenerRegistros reloads the
	 * liquidation by that id. Lookup failures propagate as Exception.
	 */
	@Override
	public String generarArchivo(Long idLiqComercio) throws Exception {
		LiqComercio liq = new LiqComercio();
		liq.setIdLiqComercio(idLiqComercio);
		
		List registros = obtenerRegistros(liq);
		
		return obtenerString(registros);
		
	}
	
	/**
	 * Concatenates the records' toString values in order, with no separator. An empty list gives
	 * an empty string.
	 */
	private String obtenerString(List registros){
		
		StringBuilder sb = new StringBuilder();
		
		Iterator iterReg = registros.iterator(); 

		while(iterReg.hasNext()){ 
			
			sb.append(iterReg.next().toString());
			
		}
		
		return sb.toString();
	}

}
