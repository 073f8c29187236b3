/*
 * Stores, loads and deletes PlasticoCliente entities through Spring's HibernateTemplate, and
 * answers lookups with HQL or native Oracle SQL. Several HQL methods take their condition text
 * from a Filtro and append it after "FROM PlasticoCliente obj". The Flex methods return new
 * ClienteTransaccion objects that hold only selected fields copied from the loaded graph;
 * buscarPlasticoFlex does this through obtenerObjetosHibernate. The JDBC methods build a fresh
 * JdbcTemplate from the injected DataSource on each call and store it in the shared jt field, so
 * dataSource must be set before any of them runs.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.HibernatePage;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.evaluacion.negocio.ActividadEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.DiaPago;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.Telefonos;
import com.midero.tarjetafiel.general.negocio.Barrio;
import com.midero.tarjetafiel.general.negocio.CondLaboral;
import com.midero.tarjetafiel.general.negocio.Domicilio;
import com.midero.tarjetafiel.general.negocio.Localidad;
import com.midero.tarjetafiel.general.negocio.Ocupacion;
import com.midero.tarjetafiel.general.negocio.Profesion;
import com.midero.tarjetafiel.general.negocio.Provincia;
import com.midero.tarjetafiel.general.negocio.Telefono;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.PlasticoClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCliente;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCobranza;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;
import com.midero.tarjetafiel.transacciones.negocio.ResumenApp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PlasticoClienteDaoHibernateImpl extends HibernateDaoSupport
		implements PlasticoClienteDao {

	/**
	 * Used only to log the SQL text of the native queries before they run.
	 */
	private Logger log = Logger.getLogger(PlasticoClienteDaoHibernateImpl.class);
	/**
	 * Injected through setDataSource. Every JDBC method wraps it in a new JdbcTemplate, so it must
	 * be set before the first JDBC call.
	 */
	private DataSource dataSource;
	/**
	 * Overwritten by each JDBC method before use, so a template passed to setJt is replaced on the
	 * next JDBC call.
	 */
	private JdbcTemplate jt;

	@Override
	public void grabarPlasticoCliente(PlasticoCliente pObject) {
		// save inserts the row and assigns the identifier to pObject.
		getHibernateTemplate().save(pObject);
	}

	@Override
	public PlasticoCliente buscarPlasticoCliente(Long id) {
		return getHibernateTemplate().get(
				PlasticoCliente.class, id);
	}

	@Override
	public void borrarPlasticoCliente(Long id) {
		// Loads the entity first, so the delete works on an instance attached to the current
		// session.
		this.borrarPlasticoCliente(this.buscarPlasticoCliente(id));
	}

	@Override
	public void borrarPlasticoCliente(PlasticoCliente pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarPlasticoCliente(PlasticoCliente pObject) {
		// update attaches pObject to the session and writes its whole state. The object is
		// expected to already carry an existing id.
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(final Filtro filtro) {

		// The fragment is appended directly after the alias obj, so it must begin with a clause
		// such as WHERE or a join and refer to the entity as obj.
		final String hql = filtro.getHQL();

		HibernateCallback callback = new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT removes duplicate entities when joins in the filter fragment match one
				// plastic more than once.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM PlasticoCliente obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());
				List list = query.list();
				return list;
			}
		};

		// executeFind requires the callback result to be a List, which query.list() always
		// returns.
		return getHibernateTemplate().executeFind(callback);
	}

	@Override
	public void bajarNotificacionApp(String registro) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sb = new StringBuffer(100);
		// Stamps the current database time as the removal date on every app registration row with
		// this id. Rows already stamped get a new date.
		sb.append("update  T_VIS_app_clientes ");
		sb.append("set c_fecha_baja = sysdate ");
		sb.append(" where c_id_registro = ? ");
		System.out.println(sb.toString());
		// The registration id is a bound parameter, not text spliced into the statement.
		jt.update(sb.toString(), new Object[] { registro });
	}

	@Override
	public boolean noExistPlastico(PlasticoCliente plastico) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT COUNT(*)");
		sql.append(" FROM t_vis_tra_plasticosclientes ");
		sql.append(" WHERE c_numero = ?");
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);

		int cant = jt.queryForInt(sql.toString(),
				new Object[] { plastico.getNumero() });

		// Counts rows with this card number, so any number of matches means the card exists and
		// the method returns false.
		return cant == 0;
	}

	@Override
	public boolean noExistPin(PlasticoCliente plastico) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT COUNT(*)");
		sql.append(" FROM t_vis_tra_plasticosclientes ");
		sql.append(" WHERE c_numero = ?");
		// A match needs both the card number and the pin. A number stored with another pin still
		// counts as "no pin", so the method returns true.
		sql.append(" AND c_pin = ?");
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);

		int cant = jt.queryForInt(sql.toString(),
				new Object[] { plastico.getNumero(), plastico.getPin() });

		return cant == 0;
	}

	@Override
	public ClienteTransaccion buscarPlasticoFlex(Filtro filtro) {
		// Uses the same filter fragment contract as listarTodos.
		final String hql = filtro.getHQL();
		HibernateCallback callback = new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM PlasticoCliente obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());

				List list = query.list();

				List<ClienteTransaccion> listReturn = new ArrayList<ClienteTransaccion>();

				Iterator iterator = list.iterator();

				// obtenerObjetosHibernate appends one detached copy per plastic to listReturn and
				// returns that same list.
				listReturn = obtenerObjetosHibernate(iterator, listReturn);

				// Only the first copy is kept, so with several matches the order the query returns
				// decides the result. An empty result gives null.
				ClienteTransaccion cliente = listReturn.isEmpty() ? null
						: listReturn.get(0);

				return cliente;

			}
		};

		// Uses execute rather than executeFind because the callback returns a single object, not a
		// List.
		return (ClienteTransaccion) getHibernateTemplate().execute(callback);
	}

	/**
	 * Returns one ClienteTransaccion copy per plastic on the requested page, so a client with two
	 * matching plastics appears twice.
	 */
	public List listarTodosFlex(final Filtro filtro, final Paginador pag) {

		final String hql = filtro.getHQL();

		HibernateCallback callback = new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM PlasticoCliente obj ");
				sb.append(hql);

				Query query = session.createQuery(sb.toString());
				// The HibernatePage reads page number and page size from pag before any field of
				// pag is overwritten below.
				HibernatePage hibernatePage = HibernatePage
						.getHibernatePageInstance(query, pag.getPagina(),
								pag.getCantidadRegistros());

				List list = hibernatePage.getThisPageElements();
				// pag is both input and output. After the call it holds the page count, the number
				// of the last element on this page, and the page number that was actually served.
				// A caller reusing the same Paginador therefore sends that element number as the
				// next page size.
				pag.setCantidadPaginas(hibernatePage.getLastPageNumber());
				pag.setCantidadRegistros(hibernatePage
						.getThisPageLastElementNumber());
				pag.setPagina(hibernatePage.getPageNumber());

				List<ClienteTransaccion> listReturn = new ArrayList<ClienteTransaccion>();
				Iterator iterator = list.iterator();

			// Copies only identity, name, document, birth date and CUIL of the individual, plus
			// the three collection-state fields. Nothing else from the loaded graph reaches the
			// caller.
			while (iterator.hasNext()) {
					PlasticoCliente plasticoCliente = (PlasticoCliente) iterator
							.next();

					ClienteTransaccion clienteTransaccion = plasticoCliente
							.getClienteTransaccion();
					ClienteTransaccion newClienteTransaccion = new ClienteTransaccion();
					IndividuoEvaluacion individuoEvaluacion = new IndividuoEvaluacion();
					individuoEvaluacion
							.setIdIndividuo(clienteTransaccion.getIndividuo()
									.getIdIndividuo());
					individuoEvaluacion
							.setApellido(clienteTransaccion.getIndividuo()
									.getApellido());
					individuoEvaluacion
							.setNombres(clienteTransaccion.getIndividuo()
									.getNombres());
					individuoEvaluacion.setNroDocumento(clienteTransaccion
							.getIndividuo().getNroDocumento());
					individuoEvaluacion
							.setFechaNacimientoFlex(clienteTransaccion
									.getIndividuo().getFechaNacimientoFlex());
					individuoEvaluacion.setCuil(clienteTransaccion
							.getIndividuo().getCuil());

					newClienteTransaccion.setIndividuo(individuoEvaluacion);
					newClienteTransaccion.setIdCliente(clienteTransaccion
							.getIdCliente());
					newClienteTransaccion.setIdTitular(clienteTransaccion
							.getIdTitular());

					// A new EstadoCobranza is created rather than reusing the loaded one, so the
					// returned object never references the persistent instance. Source clients are
					// expected to have a non-null estadoCobranza.
					newClienteTransaccion
							.setEstadoCobranza(new EstadoCobranza());
					newClienteTransaccion
							.getEstadoCobranza()
							.setDescripcion(
									clienteTransaccion.getEstadoCobranza()
											.getDescripcion());
					newClienteTransaccion
							.getEstadoCobranza()
							.setHabilitadoConsumo(
									clienteTransaccion.getEstadoCobranza()
											.getHabilitadoConsumo());
					newClienteTransaccion
							.getEstadoCobranza()
							.setIdEstadoCobranza(
									clienteTransaccion.getEstadoCobranza()
											.getIdEstadoCobranza());

					listReturn.add(newClienteTransaccion);

				}

				return listReturn;
			}
		};

		return getHibernateTemplate().executeFind(callback);

	}

/**
 * Converts each loaded plastic into a ClienteTransaccion tree of new objects carrying selected
 * fields. Nested parts (address, document address, profession, activity) are copied only when
 * present in the source. The list passed in is filled and returned; an empty iterator returns it
 * unchanged.
 */
private List<ClienteTransaccion> obtenerObjetosHibernate(
			Iterator<PlasticoCliente> iterator,
			List<ClienteTransaccion> listReturn) {

		while (iterator.hasNext()) {

			PlasticoCliente plasticoCliente = iterator.next();

			PlasticoCliente plasticoClienteFlex = new PlasticoCliente();

			ClienteTransaccion clienteTransaccion = new ClienteTransaccion();
			clienteTransaccion.setIdCliente(plasticoCliente
					.getClienteTransaccion().getIdCliente());
			clienteTransaccion.setIdClienteViejo(plasticoCliente
					.getClienteTransaccion().getIdClienteViejo());
			clienteTransaccion.setAdicional(plasticoCliente
					.getClienteTransaccion().getAdicional());
			clienteTransaccion.setCiclo(plasticoCliente.getClienteTransaccion()
					.getCiclo());
			clienteTransaccion.setEstadoCobranza(new EstadoCobranza());
			clienteTransaccion.getEstadoCobranza().setDescripcion(
					plasticoCliente.getClienteTransaccion()
							.getEstadoCobranza().getDescripcion());
			clienteTransaccion.getEstadoCobranza().setHabilitadoConsumo(
					plasticoCliente.getClienteTransaccion().getEstadoCobranza()
							.getHabilitadoConsumo());
			clienteTransaccion.getEstadoCobranza().setIdEstadoCobranza(
					plasticoCliente.getClienteTransaccion().getEstadoCobranza()
							.getIdEstadoCobranza());
			clienteTransaccion.setFechaEstadoClienteFlex(plasticoCliente
					.getClienteTransaccion().getFechaEstadoCliente());
			clienteTransaccion.setFechaEstadoCobranzaFlex(plasticoCliente
					.getClienteTransaccion().getFechaEstadoCobranza());
			clienteTransaccion.setFechaHabiitadoConsumoFlex(plasticoCliente
					.getClienteTransaccion().getFechaHabilitadoConsumo());
			clienteTransaccion.setHabilitadoConsumo(plasticoCliente
					.getClienteTransaccion().getHabilitadoConsumo());
			clienteTransaccion.setSaldoLinea(plasticoCliente
					.getClienteTransaccion().getSaldoLinea());
			clienteTransaccion.setIdOperadorCliente(plasticoCliente
					.getClienteTransaccion().getIdOperadorCliente());
			clienteTransaccion.setIdOperadorCobranza(plasticoCliente
					.getClienteTransaccion().getIdOperadorCobranza());
			clienteTransaccion.setIdOperadorHabilitadoconsumo(plasticoCliente
					.getClienteTransaccion().getIdOperadorHabilitadoconsumo());
			// Starts with an empty individual. Its fields are filled further down, so later steps
			// must not replace this object.
			clienteTransaccion.setIndividuo(new IndividuoEvaluacion());
			clienteTransaccion.setIdTitular(plasticoCliente
					.getClienteTransaccion().getIdTitular());
			clienteTransaccion.setLimiteCredito(plasticoCliente
					.getClienteTransaccion().getLimiteCredito());
			clienteTransaccion.setPlaticoClienteHabilitado(plasticoCliente
					.getClienteTransaccion().getPlaticoClienteHabilitado());
			clienteTransaccion.setEstadoCliente(new EstadoCliente());
			clienteTransaccion
					.getEstadoCliente()
					.setIdEstadoCliente(
							plasticoCliente.getClienteTransaccion()
									.getEstadoCliente().getIdEstadoCliente());

			clienteTransaccion
					.getEstadoCliente()
					.setDescripcion(	plasticoCliente.getClienteTransaccion().getEstadoCliente().getDescripcion());
			
			// Client state is copied as id, description and consumption flag. The source is
			// expected to have a non-null estadoCliente.
			clienteTransaccion.getEstadoCliente().setHabilitadoConsumo(plasticoCliente.getClienteTransaccion().getEstadoCliente().getHabilitadoConsumo());
			
			plasticoClienteFlex.setEstadoPlastico(new PlasticoEstado());
			plasticoClienteFlex.setOperador(new Operador());
				// Only the operator code is kept. The source plastic is expected to have an
				// operator and a plastic state.
				plasticoClienteFlex.getOperador().setCodigo(plasticoCliente.getOperador().getCodigo());
			plasticoClienteFlex.getEstadoPlastico().setDescripcion(
					plasticoCliente.getEstadoPlastico().getDescripcion());
			plasticoClienteFlex.getEstadoPlastico().setIdPlasticoEstado(
					plasticoCliente.getEstadoPlastico().getIdPlasticoEstado());
			plasticoClienteFlex.setNumero(plasticoCliente.getNumero());
			plasticoClienteFlex.setIdPlasticocliente(plasticoCliente
					.getIdPlasticocliente());
			plasticoClienteFlex.setPin(plasticoCliente.getPin());
			plasticoClienteFlex.setVigenciaDesdeFlex(plasticoCliente
					.getVigenciaDesdeFlex());
			plasticoClienteFlex.setVigenciaHastaFlex(plasticoCliente
					.getVigenciaHastaFlex());
			plasticoClienteFlex.setClienteTransaccion(clienteTransaccion);

			clienteTransaccion.setHabilitadoConsumo(plasticoCliente
					.getClienteTransaccion().getHabilitadoConsumo());
			clienteTransaccion.setPlaticoClienteHabilitado(plasticoClienteFlex);
			// Gives the individual a DiaPago holding only the day value. When the source has no
			// payment day, the day value is null but the DiaPago object still exists.
			clienteTransaccion.getIndividuo().setDiaPago(new DiaPago());
			clienteTransaccion
					.getIndividuo()
					.getDiaPago()
					.setDiaPago(
							plasticoCliente.getClienteTransaccion()
									.getIndividuo().getDiaPago() != null ? plasticoCliente
									.getClienteTransaccion().getIndividuo()
									.getDiaPago().getDiaPago() : null);

			clienteTransaccion.getIndividuo().setNroCuenta(plasticoCliente.getClienteTransaccion().getIndividuo().getNroCuenta());
			clienteTransaccion.getIndividuo().setFechaNacimientoFlex(plasticoCliente.getClienteTransaccion().getIndividuo().getFechaNacimientoFlex());
			clienteTransaccion.getIndividuo().setSexo(plasticoCliente.getClienteTransaccion().getIndividuo().getSexo());
			
			// Everything in this branch is copied only when the individual has a home address. Its
			// barrio, localidad and provincia are expected to be present whenever the address is.
			if (plasticoCliente.getClienteTransaccion().getIndividuo()
					.getDomicilio() != null) {

				if (plasticoCliente.getClienteTransaccion().getIndividuo()
						.getDiaPago() != null) {

					IndividuoEvaluacion individuoEvaluacion = clienteTransaccion.getIndividuo();
					individuoEvaluacion.setDiaPago(new DiaPago());
					individuoEvaluacion.getDiaPago().setIdDiaPago(
							plasticoCliente.getClienteTransaccion().getIndividuo().getDiaPago()
									.getIdDiaPago());
					individuoEvaluacion.getDiaPago().setDiaPago(
							plasticoCliente.getClienteTransaccion().getIndividuo().getDiaPago()
									.getDiaPago());

					clienteTransaccion.setIndividuo(individuoEvaluacion);

				}

				Domicilio domicilio = new Domicilio();
				domicilio.setCalleNombre(plasticoCliente
						.getClienteTransaccion().getIndividuo().getDomicilio()
						.getCalleNombre());
				domicilio.setCalleNumero(plasticoCliente
						.getClienteTransaccion().getIndividuo().getDomicilio()
						.getCalleNumero());
				domicilio.setDepto(plasticoCliente.getClienteTransaccion()
						.getIndividuo().getDomicilio().getDepto());
				domicilio.setPiso(plasticoCliente.getClienteTransaccion()
						.getIndividuo().getDomicilio().getPiso());

				// The copied address must be attached before its barrio is set, because the next
				// steps reach the barrio through clienteTransaccion.
				clienteTransaccion.getIndividuo().setDomicilio(domicilio);

				Barrio barrio = new Barrio();
				barrio.setDescripcion(plasticoCliente.getClienteTransaccion()
						.getIndividuo().getDomicilio().getBarrio()
						.getDescripcion());
				barrio.setDescripcion(plasticoCliente.getClienteTransaccion()
						.getIndividuo().getDomicilio().getBarrio()
						.getDescripcion());

					clienteTransaccion
							.getIndividuo()
							.getDomicilio()
							.setBarrio(barrio);

					// Here the localidad hangs from the barrio, not from the address. For example,
					// address → barrio → localidad → provincia, each with only its name or
					// description.
					Localidad localidad = new Localidad();
					localidad.setNombre(plasticoCliente.getClienteTransaccion()
							.getIndividuo().getDomicilio().getLocalidad()
							.getNombre());

					Provincia provincia = new Provincia();
					provincia.setNombre(plasticoCliente.getClienteTransaccion()
							.getIndividuo().getDomicilio().getLocalidad()
							.getProvincia().getNombre());

					localidad.setProvincia(provincia);

					clienteTransaccion
							.getIndividuo()
							.getDomicilio()
							.getBarrio()
							.setLocalidad(localidad);
			}
			
			// Document address is copied the same way as the home address: street fields, barrio
			// description, localidad name and provincia name.
			if (plasticoCliente.getClienteTransaccion().getIndividuo()
					.getDomicilioDoc() != null) {
				
				Domicilio domicilio = new Domicilio();
				domicilio.setCalleNombre(plasticoCliente
						.getClienteTransaccion().getIndividuo().getDomicilioDoc()
						.getCalleNombre());
				domicilio.setCalleNumero(plasticoCliente
						.getClienteTransaccion().getIndividuo().getDomicilioDoc()
						.getCalleNumero());
				domicilio.setDepto(plasticoCliente.getClienteTransaccion()
						.getIndividuo().getDomicilioDoc().getDepto());
				domicilio.setPiso(plasticoCliente.getClienteTransaccion()
						.getIndividuo().getDomicilioDoc().getPiso());

				clienteTransaccion.getIndividuo().setDomicilioDoc(domicilio);

				Barrio barrio = new Barrio();
				barrio.setDescripcion(plasticoCliente.getClienteTransaccion()
						.getIndividuo().getDomicilioDoc().getBarrio()
						.getDescripcion());
				clienteTransaccion
						.getIndividuo()
						.getDomicilioDoc()
						.setBarrio(barrio);

				Localidad localidad = new Localidad();
				localidad.setNombre(plasticoCliente.getClienteTransaccion()
						.getIndividuo().getDomicilioDoc().getLocalidad()
						.getNombre());

				Provincia provincia = new Provincia();
				provincia.setNombre(plasticoCliente.getClienteTransaccion()
						.getIndividuo().getDomicilioDoc().getLocalidad()
						.getProvincia().getNombre());

				localidad.setProvincia(provincia);
				// Attached after the barrio was set on the address; it still takes effect because
				// both steps share the same barrio object.
				barrio.setLocalidad(localidad);
				
				clienteTransaccion.getIndividuo().setDomicilioDoc(domicilio);
					
			}

			// Only the profession's description is copied.
			if (plasticoCliente.getClienteTransaccion().getIndividuo()
					.getProfesion() != null) {

				Profesion profesion = new Profesion();
				profesion.setDescripcion(plasticoCliente
						.getClienteTransaccion().getIndividuo().getProfesion()
						.getDescripcion());

				clienteTransaccion.getIndividuo().setProfesion(profesion);

			}

			// Ocupacion is always attached when there is an activity. It stays empty when the
			// source has no ocupacion, so callers see an object rather than null.
			if (plasticoCliente.getClienteTransaccion().getIndividuo()
					.getActividad() != null) {

				ActividadEvaluacion actividadEvaluacion = new ActividadEvaluacion();

				Ocupacion ocupacion = new Ocupacion();

				if (plasticoCliente.getClienteTransaccion().getIndividuo()
						.getActividad().getOcupacion() != null) {
					ocupacion.setDescripcion(plasticoCliente
							.getClienteTransaccion().getIndividuo()
							.getActividad().getOcupacion().getDescripcion());

					// A present ocupacion is expected to carry a condLaboral, whose description
					// alone is copied.
					CondLaboral condLaboral = new CondLaboral();
					condLaboral.setDescripcion(plasticoCliente
							.getClienteTransaccion().getIndividuo()
							.getActividad().getOcupacion().getCondLaboral()
							.getDescripcion());

					ocupacion.setCondLaboral(condLaboral);
				}

				actividadEvaluacion.setOcupacion(ocupacion);

				actividadEvaluacion.setCargo(plasticoCliente
						.getClienteTransaccion().getIndividuo().getActividad()
						.getCargo());
				actividadEvaluacion.setAntiguedad(plasticoCliente
						.getClienteTransaccion().getIndividuo().getActividad()
						.getAntiguedad());
				actividadEvaluacion.setFechaIngresoFlex(plasticoCliente
						.getClienteTransaccion().getIndividuo().getActividad()
						.getFechaIngresoFlex());
				actividadEvaluacion.setSueldoNeto(plasticoCliente
						.getClienteTransaccion().getIndividuo().getActividad()
						.getSueldoNeto());
				actividadEvaluacion.setOtrosIngresosDesc(plasticoCliente
						.getClienteTransaccion().getIndividuo().getActividad()
						.getOtrosIngresosDesc());
				actividadEvaluacion.setOtrosIngresosMonto(plasticoCliente
						.getClienteTransaccion().getIndividuo().getActividad()
						.getOtrosIngresosMonto());

				clienteTransaccion.getIndividuo().setActividad(
						actividadEvaluacion);

			}

			// The individual's phone set is expected to be non-null. Each Telefonos entry
			// contributes only its inner Telefono, rebuilt as a new object; the wrapper is not
			// carried over.
			Set telefonos = new HashSet();
			Iterator telefonosIterator = plasticoCliente
					.getClienteTransaccion().getIndividuo().getTelefonos()
					.iterator();
			while (telefonosIterator.hasNext()) {
				Telefonos telefonoInd = (Telefonos) telefonosIterator.next();
				Telefono telefono = new Telefono();

				telefono.setCodArea(telefonoInd.getTelefono().getCodArea());
				telefono.setDescripcion(telefonoInd.getTelefono()
						.getDescripcion());
				telefono.setEsCelular(telefonoInd.getTelefono().getEsCelular());
				telefono.setEsFax(telefonoInd.getTelefono().getEsFax());
				telefono.setHorarios(telefonoInd.getTelefono().getHorarios());
				telefono
						.setNroInterno(telefonoInd.getTelefono().getNroInterno());
				telefono
						.setNroTlefono(telefonoInd.getTelefono().getNroTlefono());

				telefonos.add(telefono);

			}

			// The new set replaces whatever the empty individual held, so the copy never shares a
			// collection with the persistent graph.
			clienteTransaccion.getIndividuo().setTelefonos(telefonos);
			clienteTransaccion.getIndividuo().setNombres(plasticoCliente.getClienteTransaccion()
					.getIndividuo().getNombres());
			clienteTransaccion.getIndividuo().setApellido(plasticoCliente.getClienteTransaccion()
					.getIndividuo().getApellido());
			clienteTransaccion.getIndividuo().setNroDocumento(plasticoCliente.getClienteTransaccion()
					.getIndividuo().getNroDocumento());
			
			// One copy per source plastic, appended in iteration order.
			listReturn.add(clienteTransaccion);
		}
		return listReturn;
	}

	
	@Override
	public List obtenerPlasticosARenovar(final Long mesesInactividad) {

		HibernateCallback callback = new HibernateCallback() {
			@SuppressWarnings("unchecked")
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				Calendar cal = Calendar.getInstance();

				// Today's date becomes a SQL date expression before cal is moved back.
				String sysdate = Filtro.getTO_DATE(cal);
				// Example: mesesInactividad 6 with today in March gives a window from September of
				// the previous year to today.
				cal.add(Calendar.MONTH, mesesInactividad.intValue() * (-1));
				String fechaInactividad = Filtro.getTO_DATE(cal);

				// A fresh calendar is needed because cal was already moved back. Today plus one
				// month picks the expiry month: run in March, only plastics with vigencia_hasta in
				// April qualify.
				cal = Calendar.getInstance();
				cal.add(Calendar.MONTH, 1);
				String fechaVigenciaHasta = Filtro.getTO_DATE(cal);

				List plasticosRenovar = new ArrayList();

				StringBuffer sb = new StringBuffer(1000);
				sb.append(" SELECT distinct PLASTICOS.*, ");
				// The alias ADICIONAL holds the holder's id, or the client's own id for a holder.
				// Ordering by it keeps each holder next to its additional clients.
				sb.append(" NVL(CLIENTES.C_ID_TITULAR, CLIENTES.C_ID_CLIENTE) ADICIONAL, ");
				sb.append(" CLIENTES.C_ID_CLIENTE, ");
				sb.append(" CLIENTES.C_ADICIONAL ");
				sb.append(" FROM T_VIS_TRA_PLASTICOSCLIENTES PLASTICOS, ");
				sb.append(" (SELECT PLA.C_ID_PLASTICOCLIENTE id, PLA.C_ID_CLIENTE clt ");
				sb.append(" FROM T_VIS_TRA_PLASTICOSCLIENTES PLA ");
				sb.append(" INNER JOIN T_VIS_TRA_CLIENTES CLI ");
				sb.append(" ON CLI.C_ID_CLIENTE = PLA.C_ID_CLIENTE ");
				sb.append(" INNER JOIN T_VIS_TRA_PLASTICOSLUGARES LUG ");
				sb.append(" ON LUG.C_ID_PLASTICOLUGAR                   = PLA.C_ID_LUGARPLASTICO ");
				// Clients qualify only if they are holders (no titular), have collection state 1
				// or 2, client state other than 4, a positive id, and an account entry dated
				// inside the window.
				sb.append(" WHERE PLA.C_ID_cliente in ( ");
				sb.append(" ((SELECT DISTINCT CTA1.C_ID_CLIENTE ");
				sb.append(" FROM T_VIS_TRA_CTACTE_CLIENTES CTA1 ");
				sb.append(" INNER JOIN T_VIS_TRA_CLIENTES CLI1 ");
				sb.append(" ON CLI1.C_ID_CLIENTE = CTA1.C_ID_CLIENTE ");
				sb.append(" WHERE TRUNC(CTA1.C_TIMESTAMP) BETWEEN "
						+ fechaInactividad + " AND " + sysdate);
				sb.append(" AND CLI1.C_ID_TITULAR            IS NULL ");
				sb.append(" AND CLI1.C_ID_ESTADO_COBRANZA    IN (1,2) ");
				sb.append(" AND CLI1.C_ID_ESTADO_CLIENTE NOT IN (4) ");
				sb.append(" and CLI1.C_ID_CLIENTE > 0 ");
				sb.append(" ) ");
				// Clients listed in t_vis_aux_cli_no_renovados are left out even when they match
				// every other condition.
				sb.append(" ))  and not exists (select aux.c_id_cliente from t_vis_aux_cli_no_renovados aux where aux.c_id_cliente = PLA.C_ID_cliente  )  ");
				sb.append(" AND PLA.C_ID_ESTADOPLASTICO               in (1,2) ");
				sb.append(" AND TO_CHAR(PLA.C_VIGENCIA_HASTA,'MM/YYYY') = TO_CHAR("
						+ fechaVigenciaHasta + ", 'MM/YYYY') ");
				// Only plastics whose place has an S somewhere in C_RENUEVA can be renewed.
				sb.append(" AND LUG.C_RENUEVA LIKE '%S%' ");
				// Leaves out a number that already has a state-2 plastic with a lote whose
				// vigencia_desde month equals this plastic's vigencia_hasta month, so a card
				// already reissued is not selected twice.
				sb.append(" AND PLA.C_NUMERO NOT IN ");
				sb.append(" (SELECT REPE.C_NUMERO ");
				sb.append(" FROM T_VIS_TRA_PLASTICOSCLIENTES REPE ");
				sb.append(" WHERE TO_CHAR(TRUNC(REPE.C_VIGENCIA_DESDE),'MM/YYYY') = TO_CHAR(TRUNC(PLA.C_VIGENCIA_HASTA),'MM/YYYY') ");
				sb.append(" AND REPE.C_ID_LOTE                                   IS NOT NULL ");
				sb.append(" AND REPE.C_ID_ESTADOPLASTICO                          = 2 ");
				sb.append(" )) PLASCLIENTES, T_VIS_TRA_CLIENTES CLIENTES ");
				// Each result row is either the chosen plastic itself (first branch) or, for an
				// additional client of that holder not in state 4, the additional's plastic with
				// the latest vigencia_hasta (second branch).
				sb.append(" WHERE (PLASCLIENTES.ID = PLASTICOS.C_ID_PLASTICOCLIENTE ");
				sb.append(" AND PLASCLIENTES.CLT = PLASTICOS.C_ID_CLIENTE ");
				sb.append(" AND PLASCLIENTES.CLT = CLIENTES.C_ID_CLIENTE) ");
				sb.append(" OR (CLIENTES.C_ID_TITULAR IS NOT NULL  ");
				sb.append(" AND PLASCLIENTES.CLT = CLIENTES.C_ID_TITULAR ");
				sb.append(" AND CLIENTES.C_ID_ESTADO_CLIENTE not in (4) ");
				sb.append(" AND PLASTICOS.C_ID_PLASTICOCLIENTE = ");
				sb.append(" (SELECT PL.C_ID_PLASTICOCLIENTE FROM T_VIS_TRA_PLASTICOSCLIENTES PL ");
				sb.append(" inner join T_VIS_TRA_PLASTICOSLUGARES lg on LG.C_ID_PLASTICOLUGAR = PL.C_ID_LUGARPLASTICO ");
				sb.append(" WHERE PL.C_ID_CLIENTE = CLIENTES.C_ID_CLIENTE ");
				sb.append(" AND PL.C_VIGENCIA_HASTA =  ");
				sb.append(" (SELECT MAX(PSUB.C_VIGENCIA_HASTA) FROM T_VIS_TRA_PLASTICOSCLIENTES PSUB ");
				sb.append(" INNER JOIN T_VIS_TRA_PLASTICOSLUGARES LSUB ON LSUB.C_ID_PLASTICOLUGAR = PSUB.C_ID_LUGARPLASTICO ");
				sb.append(" WHERE PSUB.C_ID_CLIENTE = PL.C_ID_CLIENTE ");
				// rownum = 1 keeps a single plastic when several share the latest vigencia_hasta,
				// so the scalar subquery returns at most one row.
				sb.append(" ) and rownum = 1)) ");
				sb.append(" ORDER BY ADICIONAL ASC, ");
				sb.append(" CLIENTES.C_ADICIONAL ");

				log
						.info("SQL Ejecutado --> Pl\u00c3\u00a1sticos a Renovar: "
								+ sb.toString());

				// addEntity maps the PLASTICOS.* columns of each row onto a PlasticoCliente
				// instance.
				Query query = session.createSQLQuery(sb.toString()).addEntity(
						PlasticoCliente.class);

				plasticosRenovar = query.list();

				Iterator<PlasticoCliente> plasticosIt = plasticosRenovar
						.iterator();

				while (plasticosIt.hasNext()) {

					PlasticoCliente plastico = plasticosIt.next();

					// Runs validarDomicilio on each plastic's client while the session that loaded
					// them is still open.
					plastico.getClienteTransaccion().validarDomicilio();

				}

				return plasticosRenovar;

			}

		};

		return getHibernateTemplate().executeFind(callback);
	}

	@Override
	public List obtenerPlasticosAEmbozar() {
		HibernateCallback callback = new HibernateCallback() {
			@SuppressWarnings("unchecked")
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				// Initial list is replaced by the query result; it is never returned empty by
				// itself.
				List plasticosEmbozar = new ArrayList();

				StringBuffer sb = new StringBuffer(1000);
				sb.append(" SELECT pla.*, NVL(CLI.C_ID_TITULAR, CLI.C_ID_CLIENTE) ADIC, CLI.C_ID_CLIENTE, CLI.C_ADICIONAL ");
				sb.append(" from T_VIS_TRA_PLASTICOSCLIENTES PLA ");
				sb.append(" inner join T_VIS_TRA_CLIENTES CLI on CLI.C_ID_CLIENTE = PLA.C_ID_CLIENTE ");
				// Picks plastics in state 2 that have no lote yet and whose place id is 1, holders
				// first with their additional clients after them.
				sb.append(" where pla.C_ID_LOTE IS NULL");
				sb.append(" and PLA.C_ID_ESTADOPLASTICO = 2 ");
				sb.append(" and PLA.C_ID_LUGARPLASTICO = 1 ");
				sb.append(" ORDER BY ADIC ASC, CLI.C_ADICIONAL ");

				log
						.info("SQL Ejecutado --> Pl\u00c3\u00a1sticos para Embozar: "
								+ sb.toString());

				Query query = session.createSQLQuery(sb.toString()).addEntity(
						PlasticoCliente.class);

				plasticosEmbozar = query.list();
				Iterator<PlasticoCliente> plasticoIt = plasticosEmbozar
						.iterator();

				while (plasticoIt.hasNext()) {
					PlasticoCliente plastico = plasticoIt.next();
					// The result is discarded. The call only reaches the individual while the
					// session is open, before the list leaves the callback.
					plastico.getClienteTransaccion().getIndividuo();
				}

				return plasticosEmbozar;

			}

		};

		return getHibernateTemplate().executeFind(callback);
	}

	@Override
	public List obtenerPlasticosActivar() {
		HibernateCallback callback = new HibernateCallback() {
			@SuppressWarnings("unchecked")
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				List plasticosActivar = new ArrayList();

				StringBuffer sb = new StringBuffer(1000);
				sb.append(" SELECT pla.*, NVL(CLI.C_ID_TITULAR, CLI.C_ID_CLIENTE) ADIC, CLI.C_ID_CLIENTE, CLI.C_ADICIONAL ");
				sb.append(" from T_VIS_TRA_PLASTICOSCLIENTES PLA ");
				sb.append(" inner join T_VIS_TRA_CLIENTES CLI on CLI.C_ID_CLIENTE = PLA.C_ID_CLIENTE ");
				// The join on the place table is needed for the c_accion = 2 condition.
				sb.append(" inner join t_vis_tra_plasticoslugares lug ON PLA.C_ID_LUGARPLASTICO = LUG.C_ID_PLASTICOLUGAR ");
				sb.append(" where PLA.C_ID_ESTADOPLASTICO = 2 ");
				sb.append(" and pla.c_id_operacion IS not NULL");
				sb.append(" and lug.c_accion = 2 ");
				// Limits vigencia_desde to the current calendar month. Run on any day of May, the
				// range is May 1 through the last day of May.
				sb.append(" and TRUNC(pla.c_vigencia_desde) >= TRUNC(sysdate, 'MONTH') ");
				sb.append(" and TRUNC(pla.c_vigencia_desde) <= LAST_DAY(sysdate) ");
				sb.append(" ORDER BY ADIC ASC, CLI.C_ADICIONAL ");

				log
						.info("SQL Ejecutado --> Pl\u00c3\u00a1sticos para Activar: "
								+ sb.toString());

				Query query = session.createSQLQuery(sb.toString()).addEntity(
						PlasticoCliente.class);

				plasticosActivar = query.list();
				Iterator<PlasticoCliente> plasticoIt = plasticosActivar
						.iterator();

				while (plasticoIt.hasNext()) {
					PlasticoCliente plastico = plasticoIt.next();
					plastico.getClienteTransaccion().getIndividuo();
					// Like the line above, reached only to touch the client's closing day inside
					// the open session; the value is not used.
					plastico.getClienteTransaccion().getDiaCierre(); 
				}

				return plasticosActivar;

			}

		};

		return getHibernateTemplate().executeFind(callback);
	}

	/**
	 * Exposed so the DataSource can be injected.
	 */
	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public JdbcTemplate getJt() {
		return jt;
	}

	public void setJt(JdbcTemplate jt) {
		this.jt = jt;
	}

	@Override
	public Boolean controlarPlasticoPin(final String numeroPlastico,
			final Long pin) {
		HibernateCallback callback = new HibernateCallback() {
			@SuppressWarnings("unchecked")
			public Boolean doInHibernate(Session session)
					throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM PlasticoCliente obj ");

				// The number is bound as a parameter but compared with LIKE, so % or _ inside
				// numeroPlastico act as wildcards.
				sb.append(" WHERE numero like (:numeroPlastico) ");
				// The pin is written into the query text as its string form rather than bound.
				sb.append(" AND pin = " + pin);

				Query query = session.createQuery(sb.toString());
				query.setString("numeroPlastico", numeroPlastico);

				List list = query.list();

				// The list is used only as an emptiness test; the loaded entities themselves are
				// not returned.
				if (list.isEmpty()) {
					return true;
				} else {
					return false;
				}
			}
		};
		return (Boolean) getHibernateTemplate().execute(callback);

	}

	@Override
	public List<PlasticoCliente> obtenerPlasticosActivosCuenta(
			final Long idCuenta) {

		HibernateCallback callback = new HibernateCallback() {

			@SuppressWarnings("unchecked")
			public List<PlasticoCliente> doInHibernate(Session session)
					throws HibernateException, SQLException {

				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM PlasticoCliente obj ");
				// The id is written into the HQL text; a null idCuenta becomes the literal text
				// null.
				sb.append(" WHERE clienteTransaccion.idCliente = " + idCuenta);
				sb.append(" AND estadoPlastico.idPlasticoEstado = 1 ");

				Query query = session.createQuery(sb.toString());

				List<PlasticoCliente> list = query.list();

				return list;
			}
		};

		return getHibernateTemplate().executeFind(callback);
	}

	@Override
	// Da de baja el bloqueo del plastico desde la app
	public void bajaBloqueoPasticoApp(String dni) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sb = new StringBuffer(100);
		// Trims surrounding spaces so a padded document number still matches the stored value.
		String dnis = dni.trim();
		sb.append("update T_VIS_APP_BLOQUEOPLASTICO ");
		sb
				.append(" set c_fecha_fin_tramite = sysdate ");
		// Only rows still open (no end date) are updated, so a second call for the same document
		// changes nothing.
		sb.append("Where c_NRO_DOCUMENTO = ? and c_fecha_fin_tramite is null ");
		jt.update(sb.toString(), new Object[] { dnis });

	}

	@Override
	public List<ResumenApp> buscarRegistraMailApp() {
		List<ResumenApp> resultado = new ArrayList<ResumenApp>();
		// Rows from the resumen-mail table are tagged with valor 1, and client rows with a
		// non-null c_mail with valor 2. Both are limited to rows without c_fecha_grabado. UNION
		// drops rows that are identical in all four columns.
		String sql = "select c_id_registro,c_cliente,mailresumen,1 valor from t_vis_app_mailresumen where c_fecha_grabado is null  union select c_id_registro,c_cliente,c_mail mailresumen,2 valor from t_vis_app_clientes where c_fecha_grabado is null and c_mail is not null ";
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql);
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			ResumenApp resumen = new ResumenApp();
			if (map.get("c_cliente") != null)
				resumen.setIdcliente(new Long(map.get("c_cliente").toString()));
			if (map.get("c_id_registro") != null)
				resumen.setRegistro(map.get("c_id_registro").toString());
			if (map.get("mailresumen") != null)
				resumen.setMail(map.get("mailresumen").toString());
			if (map.get("valor") != null)
				resumen.setValor(map.get("valor").toString());
			// Each row adds one ResumenApp even if all four columns are null; fields that were
			// null are simply left unset.
			resultado.add(resumen);
		}

		return resultado;
	}

}
