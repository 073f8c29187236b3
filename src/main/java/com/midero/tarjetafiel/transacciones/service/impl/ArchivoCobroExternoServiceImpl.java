/*
 * Service layer over two DAOs for external collection files, their charge types, and customer
 * claims with attachments. Most methods pass straight to a DAO; several wrap any failure in a
 * checked Exception with a fixed message and keep the cause. The claim methods save first and then
 * try to mail the claimant through the injected MailSender, turning each outcome into a status
 * string instead of throwing. The DAOs and the mail sender are set through setters and stay null
 * until then, so every call needs them set first.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.commons.util.PropertieFile;
import com.midero.tarjetafiel.transacciones.dao.ArchivoCobroExternoDao;
import com.midero.tarjetafiel.transacciones.dao.TipoCobroExternoDao;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoCabecera;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.TipoCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.springframework.mail.MailException;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;

public class ArchivoCobroExternoServiceImpl implements
		ArchivoCobroExternoService {

	/**
	 * Holds file records and claims: files, claims, attachments, collected accounts and the claim
	 * lookup lists.
	 */
	private ArchivoCobroExternoDao archivoCobroExternoDao;
	/**
	 * Used only by the charge-type methods buscaSufijo, buscarTipoCobro and listTipoCobro.
	 */
	private TipoCobroExternoDao tipoCobroExternoDao;
	/**
	 * Used by sendMail, the only place mail leaves this service.
	 */
	private MailSender mailSender;

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #envioDeMail(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String envioDeMail(String to, String subject, String msg) {
		// Turns the send into a message for the caller. MailException must be caught before
		// Exception, because a catch for a subclass placed after its superclass does not compile.
		try {
			enviarMail(to, subject, msg);
			return "Se envio su mail correctamente ";
		} catch (MailException e) {
			return "Su MAIL NO SE ENVIADO ";
		} catch (Exception e) {
			return "HAY UN ERROR EN EL ENVIO DEL MAIL  ";
		}

	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #enviarMail(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void enviarMail(String to, String subject, String msg) {

		// Every mail sent through enviarMail carries this fixed sender.
		String from = "info@mail.example";
		sendMail(from, to, subject, msg);
	}

	public void sendMail(String from, String to, String subject, String msg) {
		// One message with exactly one recipient; a comma in to is not split into several
		// addresses.
		SimpleMailMessage message = new SimpleMailMessage();
		message.setFrom(from);
		message.setTo(to);
		message.setSubject(subject);
		message.setText(msg);
		mailSender.send(message);

	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #eliminar
	 * (com.midero.tarjetafiel.transacciones.negocio.ArchivoCobroExternoNegocio
	 * )
	 */
	@Override
	public void eliminar(
			ArchivoCobroExternoNegocio archivoCobroExternoNegocio)
			throws Exception {
		// Any DAO failure is rethrown as a plain checked Exception with the original kept as its
		// cause, so the stack trace survives.
		try {
			archivoCobroExternoDao.eliminar(archivoCobroExternoNegocio);
		} catch (Exception e) {
			throw new Exception(
					"Hubo un error al eliminar el archivo pago facil", e);
		}

	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #guardar
	 * (com.midero.tarjetafiel.transacciones.negocio.ArchivoCobroExternoNegocio
	 * )
	 */
	@Override
	public void guardar(ArchivoCobroExternoNegocio archivoCobroExternoNegocio)
			throws Exception {
		// Same wrapping as eliminar; the caller sees only the fixed message unless it reads the
		// cause.
		try {
			archivoCobroExternoDao.guardar(archivoCobroExternoNegocio);
		} catch (Exception e) {
			throw new Exception(
					"Hubo un error al guardar el archivo pago facil", e);

		}
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listAll
	 * (com.midero.tarjetafiel.commons.filtros.Filtro)
	 */
	@Override
	public List listAll(Filtro filtro) throws Exception {
		// The DAO's list is returned as it is, with no copy or filtering.
		try {
			return archivoCobroExternoDao.listAll(filtro);
		} catch (Exception e) {
			throw new Exception(
					"Hubo un error al buscar la lista de archivos pago facil",
					e);
		}
	}

	public Paginador listAll(Filtro filtro, Paginador paginador)
			throws Exception {
		try {
			archivoCobroExternoDao.listAll(filtro, paginador);
			return paginador;
		} catch (Exception e) {
			throw new Exception(
					"Hubo un error al buscar la lista de archivos pago facil",
					e);
		}

	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #modificar
	 * (com.midero.tarjetafiel.transacciones.negocio.ArchivoCobroExternoNegocio
	 * )
	 */
	@Override
	public void modificar(ArchivoCobroExternoNegocio archivoCobroExternoNegocio)
			throws Exception {
		// Wraps failures the same way as guardar and eliminar.
		try {
			archivoCobroExternoDao.modificar(archivoCobroExternoNegocio);
		} catch (Exception e) {
			throw new Exception("Hubo un error al modificar el archivo pago facil", e);
		}
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #guardarReclamo
	 * (com.midero.tarjetafiel.transacciones.negocio.ReclamoCabecera,
	 * com.midero.tarjetafiel.transacciones.negocio.ReclamoDetalle,
	 * java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String guardarReclamo(ReclamoCabecera reclamoCabecera,
			ReclamoDetalle reclamoDetalle, String subject, String mensajeAntesIdReclamo, String mensajeDespuesIdReclamo)
			throws Exception {
		try {
			// Replaces any details already on the header, so a new claim is saved with exactly
			// this one detail.
			reclamoCabecera.setReclamoDetalleSet(new HashSet());
			reclamoCabecera.getReclamoDetalleSet().add(reclamoDetalle);
			// The save comes before any mail work, so by the time a mail fails the claim is
			// already stored.
			archivoCobroExternoDao.guardarReclamo(reclamoCabecera);
			// With no mail address on the claimant, no mail is tried and the second success text
			// is returned.
			if (reclamoCabecera.getReclamoIndividuo().getMail() != null) {

				new StringBuffer(800);

				String to = reclamoCabecera.getReclamoIndividuo().getMail().trim();
				// The claim id is read only after guardarReclamo runs, so the DAO is expected to
				// have set it by then; the id goes between the two supplied text parts with no
				// added spaces.
				String mensaje = mensajeAntesIdReclamo + reclamoCabecera.getIdReclamo().toString().trim() +mensajeDespuesIdReclamo;

				enviarMail(to, subject, mensaje);

				return "Su reclamo se guardo correctamente y se envio el Mail, su numero de reclamo es : "
						+ reclamoCabecera.getIdReclamo().toString();
			} else
				return "Su reclamo se guardo correctamente su numero es : "
						+ reclamoCabecera.getIdReclamo().toString();
		} catch (MailException e) {
			// Reached when the save worked but sending failed; the text still gives the claim
			// number.
			return "Su reclamo se guardo correctamente, No se envio el mail, su numero de reclamo es : "
					+ reclamoCabecera.getIdReclamo().toString();

		} catch (Exception e) {
			// Any other exception, including one thrown after the save, yields this text. The
			// method never throws, despite its throws clause.
			return "Hubo un error al guardar el archivo Reclamos";
		}
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #updateReclamo
	 * (com.midero.tarjetafiel.transacciones.negocio.ReclamoCabecera,
	 * com.midero.tarjetafiel.transacciones.negocio.ReclamoDetalle,
	 * java.lang.String, java.lang.String)
	 */
	@Override
	public String updateReclamo(ReclamoCabecera reclamoCabecera,
			ReclamoDetalle reclamoDetalle, String subject, String mensaje) throws Exception {
		try {
			// Adds to the details already on the header, so getReclamoDetalleSet must not be null
			// here, unlike in guardarReclamo where a new set is made.
			reclamoCabecera.getReclamoDetalleSet().add(reclamoDetalle);
			// Reloads the attachments stored for this claim id and puts them on the header as a
			// set before the update, so the saved header carries the attachments the DAO holds
			// now.
			reclamoCabecera.setReclamoDocSet(Convertidores
					.listToSet(listAllReclamosAdjuntos(reclamoCabecera
							.getIdReclamo())));
			archivoCobroExternoDao.updateReclamo(reclamoCabecera);

			// Mail goes out only if there is an address and the new detail's state is not 2. For
			// example, a detail in state 2 for a claimant with an address sends nothing and gets
			// the short text with only the id.
			if (reclamoCabecera.getReclamoIndividuo().getMail() != null
					&& reclamoDetalle.getReclamoEstados().getReclamoEstado().intValue() != 2) {

				String to = reclamoCabecera.getReclamoIndividuo().getMail()
						.trim();

				enviarMail(to, subject, mensaje);

				return "Su instancia del reclamo: "
						+ reclamoCabecera.getIdReclamo().toString()
						+ "se guardo corrrectamente  - Se Envio el Mail - ";
			} else
				return "Su instancia del reclamo: "
						+ reclamoCabecera.getIdReclamo().toString();
		} catch (MailException e) {
			// The update finished and only the mail failed, so the claim id is still reported.
			return "Su instancia del reclamo: "
					+ reclamoCabecera.getIdReclamo().toString()
					+ " se guardo correctamente - MAIL NO ENVIADO - ";

		} catch (Exception e) {
			// Catches every other failure, including a null detail set or state, and returns text
			// without throwing.
			return "Hubo un error en la instancia del Reclamos";
		}
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #actualizarReclamo
	 * (com.midero.tarjetafiel.transacciones.negocio.ReclamoCabecera)
	 */
	@Override
	public void actualizarReclamo(ReclamoCabecera reclamoCabecera) {
		// Passes the header to the DAO unchanged. Unlike updateReclamo it adds no detail, reloads
		// no attachments, sends no mail and does not wrap exceptions.
		archivoCobroExternoDao.updateReclamo(reclamoCabecera);

	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listAllReclamos
	 * (com.midero.tarjetafiel.commons.filtros.Filtro,
	 * com.midero.tarjetafiel.commons.paginacion.Paginador)
	 */
	@Override
	public Paginador listAllReclamos(Filtro filtro, Paginador paginador)
	throws Exception {
		try {
			// As with the paginated listAll, results come back only through the Paginador passed
			// in.
			archivoCobroExternoDao.listAllListReclamos(filtro, paginador);
			return paginador;

		} catch (Exception e) {
			throw new Exception("Hubo un error al buscar la busqueda del reclamo",
					e);

		}
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listAllReclamosAdjuntos(java.lang.Long)
	 */
	@Override
	public List listAllReclamosAdjuntos(Long idReclamo) throws Exception {
		try {
			return archivoCobroExternoDao.listAllReclamosAdjuntos(idReclamo);

		} catch (Exception e) {
			throw new Exception(
					"Hubo un error al buscar la busqueda de reclamos adjuntos", e);
		}

	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #subirArchivoPdf(byte[])
	 */
	@Override
	public List subirArchivoPdf(byte[] archivo) throws Exception {
		// Writes the uploaded bytes as one new PDF in the claims directory and returns a list
		// holding just that file's name.
		try {
			int i = 0;
			int k = 0;
			List lista = new ArrayList();
			// Obtiene el directorio home del web
			String webAppHome = System.getProperty("catalina.home")
					+ File.separator + "webapps";
			// Obtiene la URL de los directorios de los archivos
			PropertieFile propertieFile = new PropertieFile(webAppHome
					+ File.separator + "contexto.properties");

			// The property value is appended with no separator, so it must start with one. For
			// example, with catalina.home set to /opt/t and the property set to /reclamos, files
			// go to /opt/t/webapps/reclamos. If catalina.home is unset, the path starts with the
			// text "null".
			String pathArchivos = webAppHome
					+ propertieFile.getProperties("directorio.reclamo");

			// Each upload gets a new file of its own in that directory (archivo<n>.pdf), so no
			// earlier upload is overwritten. The returned list holds its file name.
			File destino = File.createTempFile("archivo", ".pdf", new File(pathArchivos));
			// The stream is closed in finally, so the file handle is released even when the write
			// fails. The exception still reaches the outer catch.
			FileOutputStream fos = new FileOutputStream(destino);
			try {
				fos.write(archivo);
			} finally {
				fos.close();
			}
			lista.add(destino.getName());
			return lista;

		} catch (Exception e) {
			// Any failure here, from reading properties to creating or writing the file, is
			// rethrown with the cause kept.
			throw new Exception(
					"Hubo un error al buscar la busqueda de reclamos adjuntos", e);
		}
	}

	public ArchivoCobroExternoDao getArchivoCobroExternoDao() {
		return archivoCobroExternoDao;
	}

	public void setArchivoCobroExternoDao(
			ArchivoCobroExternoDao archivoCobroExternoDao) {
		this.archivoCobroExternoDao = archivoCobroExternoDao;
	}

	public TipoCobroExternoDao getTipoCobroExternoDao() {
		return tipoCobroExternoDao;
	}

	public void setTipoCobroExternoDao(TipoCobroExternoDao tipoCobroExternoDao) {
		this.tipoCobroExternoDao = tipoCobroExternoDao;
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #getArchivoPorNombre(java.lang.String)
	 */
	@Override
	public ArchivoCobroExternoNegocio getArchivoPorNombre(String nombre) {
		// No wrapping: DAO exceptions reach the caller unchanged.
		return archivoCobroExternoDao.getArchivoPorNombre(nombre);
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #buscar
	 * (com.midero.tarjetafiel.transacciones.negocio.ArchivoCobroExternoNegocio
	 * )
	 */
	@Override
	public ArchivoCobroExternoNegocio buscar(
			ArchivoCobroExternoNegocio archivoCobroExternoNegocio) throws Exception {
		// Declares Exception but only passes along what the DAO throws.
		return archivoCobroExternoDao.buscar(archivoCobroExternoNegocio);
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #buscaSufijo(java.lang.String)
	 */
	@Override
	public TipoCobroExternoNegocio buscaSufijo(String sufijo) {
		// Looks the charge type up by its suffix through the charge-type DAO.
		return tipoCobroExternoDao.buscaSufijo(sufijo);

	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #buscarTipoCobro(java.lang.Long)
	 */
	@Override
	public TipoCobroExternoNegocio buscarTipoCobro(Long id) {
		return tipoCobroExternoDao.buscarTipoCobro(id);

	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listTipoCobro()
	 */
	@Override
	public List listTipoCobro() throws Exception {
		try {
			// The only charge-type method that wraps failures.
			return tipoCobroExternoDao.listTipoCobro();

		} catch (Exception e) {
			throw new Exception("Hubo un error al buscar la lista de archivos tipo de cobros", e);
		}

	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listarCuentasCobradas(java.lang.Long)
	 */
	@Override
	public List listarCuentasCobradas(Long idArchivo) {

		// Passes straight through to the DAO. The lookup lists that follow do the same with no
		// wrapping.
		return archivoCobroExternoDao.listarCuentasCobradas(idArchivo);
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listarReclamosFormaResolucion()
	 */
	@Override
	public List listarReclamosFormaResolucion() {

		return archivoCobroExternoDao.listarReclamosFormaResolucion();
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listarReclamosEstados()
	 */
	@Override
	public List listarReclamosEstados() {

		return archivoCobroExternoDao.listarReclamosEstados();
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listarReclamosSucursales()
	 */
	@Override
	public List listarReclamosSucursales() {

		return archivoCobroExternoDao.listarReclamosSucursales();
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listarReclamosCanales()
	 */
	@Override
	public List listarReclamosCanales() {

		return archivoCobroExternoDao.listarReclamosCanales();
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listarReclamosTipos(int)
	 */
	@Override
	public List listarReclamosTipos(int tipoDestino) {

		// tipoDestino is passed through to the DAO unchanged.
		return archivoCobroExternoDao.listarReclamosTipos(tipoDestino);
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listarReclamosTiposTop()
	 */
	@Override
	public List listarReclamosTiposTop() {

		return archivoCobroExternoDao.listarReclamosTiposTop();
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listarLugarPlastico()
	 */
	@Override
	public List listarLugarPlastico() {

		return archivoCobroExternoDao.listarLugarPlastico();
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #listarObservacionPlastico()
	 */
	@Override
	public List listarObservacionPlastico() {

		return archivoCobroExternoDao.listarObservacionPlastico();
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #buscarReclamos(java.lang.Long)
	 */
	@Override
	public ReclamoCabecera buscarReclamos(Long idReclamo) {

		// Loads one claim header by id, with no wrapping of errors.
		return archivoCobroExternoDao.buscarReclamos(idReclamo);
	}

	/*
	 * @see
	 * com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService
	 * #getFechaServidor()
	 */
	@Override
	public String getFechaServidor() {
		// Uses the server's default time zone and a new formatter on every call, since
		// SimpleDateFormat is not thread safe. Day 7 of month 9 gives 0709 followed by the
		// four-digit year.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy");
		return simpleDateFormat.format(new Date());

	}

	public MailSender getMailSender() {
		return mailSender;
	}

	/**
	 * Must be called before any mail method; otherwise sendMail fails on the null field. In the
	 * claim methods that failure ends up as their generic error text.
	 */
	public void setMailSender(MailSender mailSender) {
		this.mailSender = mailSender;
	}

}
