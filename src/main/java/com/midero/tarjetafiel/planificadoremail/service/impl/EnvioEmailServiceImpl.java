/*
 * Turns a stored email plan into queued emails and offers lookups over the email queue.
 * correrPlanEnviarLiqByEmail loads the plan and builds one SQL query from the plan's base query,
 * its sorted column mappings, and its from and where clauses. It runs that query through
 * genericDao and turns each result row into a pending EmailInCola, with parameter values and
 * encrypted link values, saved one at a time. The other methods read or update single entries
 * through genericDao, or hand next-item lookups to emailInColaDao. Both DAOs are injected through
 * setters and must be set before any call.
 */
package com.midero.tarjetafiel.planificadoremail.service.impl;

import com.midero.tarjetafiel.commons.util.AlgoritmoEncriptacionAES;
import com.midero.tarjetafiel.commons.util.ContextoProperties;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.planificadoremail.dao.EmailInColaDao;
import com.midero.tarjetafiel.planificadoremail.exception.EnvioEmailException;
import com.midero.tarjetafiel.planificadoremail.exception.ImagenEmailException;
import com.midero.tarjetafiel.planificadoremail.negocio.EmailInCola;
import com.midero.tarjetafiel.planificadoremail.negocio.HistoricoPlan;
import com.midero.tarjetafiel.planificadoremail.negocio.ImagenEmail;
import com.midero.tarjetafiel.planificadoremail.negocio.ParamTemplate;
import com.midero.tarjetafiel.planificadoremail.negocio.PlanColumnas;
import com.midero.tarjetafiel.planificadoremail.negocio.PlanProcesoEmail;
import com.midero.tarjetafiel.planificadoremail.negocio.UrlParametro;
import com.midero.tarjetafiel.planificadoremail.negocio.UrlTemplate;
import com.midero.tarjetafiel.planificadoremail.negocio.ValoresParanEmail;
import com.midero.tarjetafiel.planificadoremail.service.EnvioEmailService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.quartz.CronExpression;

public class EnvioEmailServiceImpl implements EnvioEmailService {
	private IGenericDao genericDao ;
	private EmailInColaDao emailInColaDao;

	/**
	 * Reports failure as false instead of throwing, because any exception from modificar is caught
	 * here.
	 */
	public Boolean actualizarEmailInCola(EmailInCola emailInCola) throws EnvioEmailException {
		Boolean resultado = true;
		try {
			this.genericDao.modificar(emailInCola);
		} catch (Exception e) {
			resultado = false;
		}
		return resultado;
	}

	/**
	 * Any exception from the lookup is swallowed, so a failed read also returns null.
	 */
	public ImagenEmail BuscarImagenEmail(Long idImagen) throws ImagenEmailException {
		ImagenEmail resultado = null;
		try{
			resultado  = (ImagenEmail) this.genericDao.get(ImagenEmail.class, idImagen);
		}catch (Exception e) {
		}
		return resultado;
	}
	public EmailInCola buscarNextEmail()throws EnvioEmailException {
		return emailInColaDao.buscarNextEmail();
	}

	public EmailInCola buscarNextNotificacion()throws EnvioEmailException {
		return this.emailInColaDao.buscarNextNotificacion();
	}

	/**
	 * Returns a new empty list without querying any DAO.
	 */
	public List findAll() throws EnvioEmailException {
		List lstEmail = new ArrayList();
		return lstEmail;
	}
	/**
	 * Unlike BuscarImagenEmail, a lookup failure is rethrown wrapped in EnvioEmailException, and
	 * the placeholder instance is replaced by whatever get returns.
	 */
	public EmailInCola leerEnvioEmail(Long id) throws EnvioEmailException {
		EmailInCola emailInCola = new EmailInCola();
		try{
			emailInCola = (EmailInCola) this.genericDao.get(EmailInCola.class, id);

		} catch (Exception e) {
			throw new EnvioEmailException(e.getMessage(), e);
		}
		return emailInCola;
	}

	public Boolean correrPlanEnviarLiqByEmail(Long idPlan) throws EnvioEmailException {
		Boolean resultado = true;
		PlanProcesoEmail planProcesoEmail = new PlanProcesoEmail();
		SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
		String urlServerClienteWeb = "";
		try {
			urlServerClienteWeb = ContextoProperties.getProperty("urlServerClienteWeb");
			planProcesoEmail = (PlanProcesoEmail) this.genericDao.get(PlanProcesoEmail.class, idPlan);
			// A malformed cron expression throws here, and the whole run ends as
			// EnvioEmailException before any query is built.
			CronExpression cexp = new CronExpression(planProcesoEmail.getExpressionEjecucion());
			cexp.getNextValidTimeAfter(new Date());
			List lstColumnas = Convertidores.setToList(planProcesoEmail.getPlanColumnas());
			// The sort order comes from the natural ordering of PlanColumnas and fixes the order
			// of aliases in the SELECT list.
			Collections.sort(lstColumnas);
			
			String sql  = "";
			//consulta base del plan
			sql = sql + planProcesoEmail.getQuery();
			PlanColumnas planColum = null;
			List paramTemp = new ArrayList();
			String claveUnica = "";
			// Each column adds "campo as parametro", with a comma before every column but the
			// first; for example (c_mail, email) then (c_id, clave_unica) gives " c_mail as email,
			// c_id as clave_unica". The clave_unica column's field is kept for the exclusion
			// filter. The email, identificador and asunto aliases fill fixed queue fields, so only
			// the remaining aliases go to paramTemp.
			for(int i=0;i < lstColumnas.size();i++){
				planColum = (PlanColumnas) lstColumnas.get(i);
				if(i>0){
					sql = sql + ", ";
				}
				sql = sql + " " + planColum.getCampo() + " as " + planColum.getParamTemplate().getParametro();
				if(planColum.getParamTemplate().getParametro().equals("clave_unica")){
					claveUnica = planColum.getCampo();
				}else{
					if( !( planColum.getParamTemplate().getParametro().equals("email") || planColum.getParamTemplate().getParametro().equals("identificador")|| planColum.getParamTemplate().getParametro().equals("asunto")) ){
						paramTemp.add(planColum.getParamTemplate()); //Los parametros que no son campos propios del email en cola
					}
				}	
			}
			//Armo el resto de la consulta
			sql = sql + " From " + planProcesoEmail.getQueryFrom() + " ";
			// The NOT IN subquery skips rows whose unique key is already queued for this plan, so
			// running the same plan again does not queue them twice. If no column maps to
			// clave_unica, the key expression here is empty.
			sql = sql + " Where " + claveUnica + " not in (select eic.c_clave_unica  from t_vis_pla_emailincola eic  where eic.c_id_plan = " + planProcesoEmail.getIdPlan() + ") and " + planProcesoEmail.getQueryWhere();
			List rs = this.genericDao.listarResulsetSql(sql);
			Iterator itRs = rs.iterator();
			Map<String,Object> itemRs ;
			EmailInCola emailInCola = null;
			ValoresParanEmail valoresParanEmail =null;
			// One HistoricoPlan is shared by every email of this run. Its key is the row count
			// plus the execution time in milliseconds, e.g. 3 rows at time 1000 gives "3-1000".
			HistoricoPlan historicoPlan = new HistoricoPlan();
			historicoPlan.setFecEjecucion(new Date());
			historicoPlan.setPlanProcesoEmail(planProcesoEmail);
			historicoPlan.setClaveUnica(String.valueOf(rs.size())+"-"+historicoPlan.getFecEjecucion().getTime());
			historicoPlan.setQueryEjecucion(sql);
			historicoPlan.setArchivoTemp(planProcesoEmail.getTemplate().getArchivoTemp());
			while (itRs.hasNext()) {
				itemRs=(Map<String, Object>) itRs.next();
				emailInCola = new EmailInCola();
				emailInCola.setHistoricoPlan(historicoPlan);
				// Each row needs non-null asunto, email, clave_unica and identificador values, and
				// identificador must parse as a Long; otherwise the exception aborts the loop at
				// that row.
				emailInCola.setAsunto(itemRs.get("asunto").toString());
				emailInCola.setEmail(itemRs.get("email").toString());
				emailInCola.setFecCreacion(new Date());
				emailInCola.setPendiente(true);
				emailInCola.setPlanProcesoEmail(planProcesoEmail);
				emailInCola.setClaveUnica(itemRs.get("clave_unica").toString());
				emailInCola.setEstado("P");
				emailInCola.setIdIdentificador(new Long(itemRs.get("identificador").toString()));
				
				//parametros del plan comunes
				List auxParam2 = new ArrayList();
				Iterator iterParam = paramTemp.iterator();
				while (iterParam.hasNext()) {
					ParamTemplate auxParam = (ParamTemplate) iterParam.next();
					valoresParanEmail = new ValoresParanEmail();
					valoresParanEmail.setEmailInCola(emailInCola);
					valoresParanEmail.setNombre(auxParam.getParametro());
					// Type id 2 puts urlServerClienteWeb in front of the column value. Type 1 and
					// every other type store the raw value.
					switch (auxParam.getTipo().getIdTipo().intValue()) {
						case 1: valoresParanEmail.setValor(itemRs.get(auxParam.getParametro()).toString());break;
						case 2: valoresParanEmail.setValor(urlServerClienteWeb+itemRs.get(auxParam.getParametro()).toString());break;
						default: valoresParanEmail.setValor(itemRs.get(auxParam.getParametro()).toString());break;
					}
					emailInCola.getValoresParam().add(valoresParanEmail);
				}
				
				
				//Urls
				List rs2 = Convertidores.setToList(planProcesoEmail.getTemplate().getUrlTemplate());
				Iterator itRs2 = rs2.iterator();
				while (itRs2.hasNext()) {
					UrlTemplate auxUrlTemp = (UrlTemplate) itRs2.next();
					List rs3 = Convertidores.setToList(auxUrlTemp.getUrlParamatros());
					Iterator itRs3 = rs3.iterator();
					String parametros = urlServerClienteWeb + auxUrlTemp.getDireccion();
					UrlParametro auxUrlParam;
					String auxEncript = "";
					// Parameters are joined as name==value with && between them, e.g.
					// "id==7&&doc==12". Entries without a ParamTemp or parameter name are skipped.
					// The full string goes through encriptarURLEncoder once, after the loop.
					while (itRs3.hasNext()) {
						auxUrlParam = (UrlParametro) itRs3.next();
						if(auxUrlParam.getParamTemp()!= null) {
							if(auxUrlParam.getParamTemp().getParametro()!=null){
								if(!auxEncript.equals("")){
									auxEncript = auxEncript + "&&";
								}
								auxEncript = auxEncript + auxUrlParam.getParamTemp().getParametro()+"==";
								auxEncript = auxEncript + itemRs.get(auxUrlParam.getParamTemp().getParametro()).toString() ;
							}
						}
					}
					valoresParanEmail = new ValoresParanEmail();
					valoresParanEmail.setNombre(auxUrlTemp.getNombre());
					valoresParanEmail.setEmailInCola(emailInCola);
					AlgoritmoEncriptacionAES encriptador = new AlgoritmoEncriptacionAES ();
					parametros = parametros + encriptador.encriptarURLEncoder(auxEncript);
					valoresParanEmail.setValor(parametros);
					emailInCola.getValoresParam().add(valoresParanEmail);
				}
				// Each queued email is saved on its own, carrying the values added to its
				// getValoresParam collection.
				this.genericDao.guardar(emailInCola);
			}

		} catch (Exception e) {
			// Any failure in the run, whether a cron parse, the SQL, a missing column or a save,
			// is rethrown as EnvioEmailException. When the method does return normally, the result
			// is true.
			throw new EnvioEmailException(e.getMessage(), e);
		}
		return resultado;
	}

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}

	public EmailInColaDao getEmailInColaDao() {
		return emailInColaDao;
	}

	public void setEmailInColaDao(EmailInColaDao emailInColaDao) {
		this.emailInColaDao = emailInColaDao;
	}
	
	

}
