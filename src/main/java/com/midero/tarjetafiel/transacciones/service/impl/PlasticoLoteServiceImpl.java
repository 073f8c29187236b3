/*
 * Service for plastic batches that runs PlasticoLoteDao calls inside a TransactionTemplate created
 * by setTransactionManager and writes the embossing text file for a batch. Saving a batch first
 * derives its card count and holder count from its plasticos. generarArchivoEmbozadoPorLote and
 * regenerarArchivoEmbozo both call generarArchivoTxt, which builds the whole content in memory and
 * writes it with grabarArchivo. The first stores a path relative to the files directory on the
 * batch; the second returns the full path of a copy under a regenerado folder.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Archivo;
import com.midero.tarjetafiel.commons.util.ContextoProperties;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.commons.util.Util;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.PlasticoLoteDao;
import com.midero.tarjetafiel.transacciones.exception.PlasticoLoteException;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLote;
import com.midero.tarjetafiel.transacciones.service.PlasticoLoteService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class PlasticoLoteServiceImpl implements PlasticoLoteService {

	private static Logger log = Logger.getLogger(PlasticoLoteServiceImpl.class);

	private PlatformTransactionManager transactionManager;
	/**
	 * Created from the manager in setTransactionManager. Every DAO method here runs through it, so
	 * that setter must be called before any use.
	 */
	private TransactionTemplate transactionTemplate;


	private PlasticoLoteDao plasticoLoteDao;


	public void guardarPlasticoLote(final PlasticoLote plasticoLote) {

		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			@Override
			protected void doInTransactionWithoutResult(
					TransactionStatus status) {

				plasticoLote.setCantidadPlasticos(plasticoLote.getPlasticos().size());

				Iterator plastIt = plasticoLote.getPlasticos().iterator();
				// The count is reset first because the loop adds to the current value. For
				// example, three plasticos where one client has an idTitular give
				// cantidadPlasticos 3 and cantidadTitulares 2, even if the batch had been counted
				// before.
				plasticoLote.setCantidadTitulares(0);

				// Cuenta como titulares los plasticos cuyo cliente no tiene titular
				while(plastIt.hasNext()){
					PlasticoCliente plastico = (PlasticoCliente) plastIt.next();
					if(plastico.getClienteTransaccion().getIdTitular() == null){
						plasticoLote.setCantidadTitulares(plasticoLote.getCantidadTitulares() + 1);
					}
				}
				plasticoLoteDao.guardarPlasticoLote(plasticoLote);
			}

		});

	}

	public void modificarPlasticoLote(final PlasticoLote plasticoLote) {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			@Override
			protected void doInTransactionWithoutResult(
					TransactionStatus status) {
				plasticoLoteDao.modificarPlasticoLote(plasticoLote);
			}
		});
	}

	public void eliminarPlasticoLote(final PlasticoLote plasticoLote) {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			@Override
			protected void doInTransactionWithoutResult(
					TransactionStatus status) {
				plasticoLoteDao.eliminarPlasticoLote(plasticoLote);
			}
		});
	}

	public PlasticoLote obtenerLoteActivo() {
		return (PlasticoLote)transactionTemplate.execute(new TransactionCallback(){
			@Override
			public PlasticoLote doInTransaction(TransactionStatus status) {
				return plasticoLoteDao.obtenerLoteActivo();
			}
		});
	}

	public PlasticoLote leerLote(final Long idLote) {
		return (PlasticoLote)transactionTemplate.execute(new TransactionCallback(){
			@Override
			public PlasticoLote doInTransaction(TransactionStatus status) {
				return plasticoLoteDao.leerPlasticoLote(idLote);
			}
		});
	}
	

	public PlasticoLote leerLoteCompleto(final Long idLote) {
		return (PlasticoLote)transactionTemplate.execute(new TransactionCallback(){
			@Override
			public PlasticoLote doInTransaction(TransactionStatus status) {
				// A null lote, or a plastico with no client or no place, throws
				// NullPointerException here. That rolls the transaction back and reaches the
				// caller.
				PlasticoLote lote = plasticoLoteDao.leerPlasticoLote(idLote);
				
				Iterator<PlasticoCliente> plasIt = lote.getPlasticos().iterator();
				
				// Inicializa las asociaciones dentro de la transaccion
				while(plasIt.hasNext()){
					PlasticoCliente plastico = plasIt.next();
					plastico.getId();
					plastico.getClienteTransaccion().getId();
					plastico.getPlasticoLugar().getId();
				}
				return lote;
			}
		});		
	}

	public List<PlasticoLote> listarLotes(final Filtro filtro) {
		return (List<PlasticoLote>)transactionTemplate.execute(new TransactionCallback(){
			@Override
			public List<PlasticoLote> doInTransaction(TransactionStatus status) {
				return plasticoLoteDao.listarPlasticoLote(filtro);
			}
		});
	}

	public void generarArchivoEmbozadoPorLote( PlasticoLote lote, Operador operador) throws PlasticoLoteException {

		// An empty batch is rejected before any directory or file is created.
		if(lote.getPlasticos().isEmpty())
		{	
			throw new PlasticoLoteException("El archivo de embozo no se puede generar porque el tamÃ±o del lote debe ser mayor a 0.");
		}
		
		// Genera el archivo TXT
		try
		{
			// The stored value is the written file's path with catalinaHome removed, backslashes
			// turned into forward slashes, and the directorioArchivos property removed.
			lote.setArchivoEmbozadora( 
					generarArchivoTxt(lote, operador,null).getPath().
					replace(ContextoProperties.catalinaHome, "").
					replace("\\","/").
					replace(ContextoProperties.getProperty("directorioArchivos"),""));

		}
		catch(IOException e)
		{
			throw new PlasticoLoteException("Se ha producido un error al intentar establecer la ruta del archivo en el lote");
		}

	}

	public String regenerarArchivoEmbozo(PlasticoLote lote, Operador operador) throws PlasticoLoteException
	{
		// Passing regenerado as regPath puts the file in that folder instead of the batch-number
		// folder, so the first file stays as it was. The batch is not updated, and the full path
		// is returned. Unlike generarArchivoEmbozadoPorLote, this method does not reject an empty
		// batch; an empty batch yields a file with only the header line.
		return generarArchivoTxt(lote, operador,"regenerado").getPath();
	}

	private File generarArchivoTxt(PlasticoLote lote, Operador operador, String regPath) throws PlasticoLoteException
	{

		String pathArchivo = "";
		String nombreArchivo = "";
		String nroLote="";
		try {	
			// With no batch id, the number is six zeros, an underscore and the operator id:
			// operator 42 gives 000000_42. Otherwise the id goes through
			// Convertidores.completarIzquierda with '0' and 6.
			nroLote =
				(lote.getIdPlastLote()==null) ? "000000"+"_"+ operador.getId() : Convertidores.completarIzquierda(lote.getIdPlastLote().toString(),'0',6);
				pathArchivo = ContextoProperties.catalinaHome + "/"+
				ContextoProperties.getProperty("directorioArchivos") + ContextoProperties.getProperty("directorioEmbozos") + "/";
				// The folder is catalinaHome, then directorioArchivos plus directorioEmbozos, then
				// regPath if given or else the batch number. For example, operator 42 with no
				// batch id and no regPath writes data000000_42.tst inside folder 000000_42.
				pathArchivo = pathArchivo + (regPath==null ? nroLote : regPath);
				nombreArchivo = "data" + nroLote + ".tst";
				// The directories are created before writing because FileWriter does not create
				// missing parent folders.
				Archivo.crearEstructuraDirectoriosCompleta( pathArchivo );

				// The quoted comma is literal, so the header date reads
				// day/month/year,hour:minute, with hh being the 12-hour clock field.
				DateFormat dateFormatFile =new SimpleDateFormat("dd/MM/yy','hh:mm");
				StringBuffer lineaArchivo = new StringBuffer();

				lineaArchivo.append("DATA.TST,host," + dateFormatFile.format(new Date()).toString() );   
				lineaArchivo.append("\r\n");

				Character caracterRelleno = new Character(' ');
				dateFormatFile =new SimpleDateFormat("yyMM");
				Iterator<PlasticoCliente> plasticosIt = lote.getPlasticos().iterator();

				while(plasticosIt.hasNext()){
					PlasticoCliente plastico = plasticosIt.next();
					// Each record is one CRLF-ended line of fields in this order: card number;
					// upper-cased, trimmed surname and given names passed to
					// Util.autoCompletarString with a space and widths 20 and 22; valid-until date
					// as yyMM; C plus the client's adicional with '0' and 2; two spaces; the PIN
					// with '0' and 3; and valid-from date as yyMM.
					lineaArchivo.append(plastico.getNumero());

					lineaArchivo.append(Util.autoCompletarString(plastico.getClienteTransaccion().getIndividuo().getApellido().trim().toUpperCase(), caracterRelleno, 20));
					lineaArchivo.append(Util.autoCompletarString(plastico.getClienteTransaccion().getIndividuo().getNombres().trim().toUpperCase(), caracterRelleno, 22));
					lineaArchivo.append(dateFormatFile.format(plastico.getVigenciaHasta()).toString());
					lineaArchivo.append("C" + Convertidores.completarIzquierda(plastico.getClienteTransaccion().getAdicional().toString(),'0',2) );
					lineaArchivo.append("  ");					
					lineaArchivo.append(Convertidores.completarIzquierda(plastico.getPin().toString(),'0',3));
					lineaArchivo.append(dateFormatFile.format(plastico.getVigenciaDesde()).toString());

					lineaArchivo.append("\r\n");

				}



				// Genero el archivo a disco.
				grabarArchivo(lineaArchivo, pathArchivo + "/" + nombreArchivo);


		}
		catch( IOException e)
		{
			log.error(e.getMessage());
			// Both catches log only the message and rethrow with the ERR_GEN_TXT code. An
			// IOException gets a fixed text, while any other exception keeps its own message.
			throw new PlasticoLoteException("No se puede crear el archivo de embozo.",PlasticoLoteException.ERR_GEN_TXT);
		}
		catch(Exception e)
		{
			log.error(e.getMessage());
			throw new PlasticoLoteException(e.getMessage(),PlasticoLoteException.ERR_GEN_TXT);
		}
		// Obtengo el nuevo path del archivo
		File archivoTxt = new File(pathArchivo + "/" + nombreArchivo);
		return archivoTxt;
	}

	public void grabarArchivo(StringBuffer contenido, String path) throws IOException
	{
		// FileWriter truncates any existing file at the path and uses the platform default
		// encoding. close runs in finally, so the handle is released even when writing fails.
		FileWriter fw = new FileWriter(path);
		try {
			fw.write(contenido.toString());
			fw.flush();
		} finally {
			fw.close();
		}
	}

	public Long verificarPlasticosPendConfirmar(final Long idLote){
		return (Long)transactionTemplate.execute(new TransactionCallback(){
			@Override
			public Long doInTransaction(TransactionStatus status) {
				// Returns the count the DAO reports for the batch id, read inside a transaction.
				return plasticoLoteDao.contarPlastPendConfirmar(idLote);
			}
		});
	}

	//-------getters and setters-------------

	public PlasticoLoteDao getPlasticoLoteDao() {
		return plasticoLoteDao;
	}

	public void setPlasticoLoteDao(PlasticoLoteDao plasticoLoteDao) {
		this.plasticoLoteDao = plasticoLoteDao;
	}
	
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
