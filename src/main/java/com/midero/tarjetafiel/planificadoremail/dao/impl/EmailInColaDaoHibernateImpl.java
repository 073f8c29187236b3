/*
 * Reads the email queue through Spring's HibernateTemplate. Both next-item lookups share one HQL
 * builder. That builder splits the queue by whether a ValoresParanEmail named notificacion exists
 * for the row, and takes the pending row with the oldest fecCreacion, breaking ties by id. The
 * query fetches only ids and then loads the first entity with session.get. buscarNotificacionApp
 * lists the queue rows for one address and plan, newest first.
 */
package com.midero.tarjetafiel.planificadoremail.dao.impl;

import com.midero.tarjetafiel.planificadoremail.dao.EmailInColaDao;
import com.midero.tarjetafiel.planificadoremail.negocio.EmailInCola;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Cola de correos. Una notificacion de la app es un correo en cola con un valor de nombre
 * 'notificacion' (su c_email es el registro de la app); los demas son correos.
 */
public class EmailInColaDaoHibernateImpl extends HibernateDaoSupport implements EmailInColaDao {

	private static final String NOTIFICACION = "notificacion";

	public EmailInCola buscarNextEmail() {
		return buscarPrimerPendiente("not exists");
	}

	public EmailInCola buscarNextNotificacion() {
		return buscarPrimerPendiente("exists");
	}

	/**
	 * existe is spliced into the HQL text rather than bound, so it has to be either exists or not
	 * exists; any other text produces invalid HQL.
	 */
	private EmailInCola buscarPrimerPendiente(final String existe) {
		return (EmailInCola) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(300);
				sb.append("SELECT obj.idEmailInCola FROM EmailInCola obj WHERE obj.pendiente = ? AND ");
				sb.append(existe);
				// trim on nombre lets a value stored with surrounding spaces still match the
				// notificacion marker.
				sb.append(" (SELECT v.idValor FROM ValoresParanEmail v WHERE v.emailInCola = obj AND trim(v.nombre) = ?) ");
				sb.append("ORDER BY obj.fecCreacion, obj.idEmailInCola");
				Query query = session.createQuery(sb.toString());
				query.setParameter(0, Boolean.TRUE);
				query.setParameter(1, NOTIFICACION);
				// Solo ids (sin setMaxResults: el LIMIT del dialecto no va en H2 modo Oracle).
				List ids = query.list();
				// Returns null when no pending row matches; otherwise only the first id of the
				// ordered list is loaded and the rest are ignored.
				return ids.isEmpty() ? null : session.get(EmailInCola.class, (Long) ids.get(0));
			}
		});
	}

	public List buscarNotificacionApp(final String registro, final int tipoNotificacion) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createQuery("SELECT obj FROM EmailInCola obj "
						+ "WHERE obj.email = ? AND obj.planProcesoEmail.idPlan = ? "
						+ "ORDER BY obj.fecCreacion DESC, obj.idEmailInCola DESC");
				query.setParameter(0, registro);
				// The int argument is boxed as a Long and compared with the plan id, so the
				// notification type here is a plan id.
				query.setParameter(1, new Long(tipoNotificacion));
				return query.list();
			}
		});
	}
}
