// Stand-in for the Oracle stored procedure sp_get_prov_list_ranking(v_operador, v_fec_hasta), called by
// general.dao.impl.RankingProveedoresDaoHibernateImpl and registered in schema.sql with CREATE ALIAS. It
// rebuilds the operator's supplier ranking in t_vis_gen_ranking_proveedores: one row per merchant code with
// the count and total of its transactions (not annulled) up to and including v_fec_hasta, highest total first.
package baseoracle;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

public class RankingProveedores {

	public static void generar(Connection c, Long idOperador, Date fechaHasta) throws SQLException {
		Calendar diaSiguiente = Calendar.getInstance();
		diaSiguiente.setTime(fechaHasta);
		diaSiguiente.set(Calendar.HOUR_OF_DAY, 0);
		diaSiguiente.set(Calendar.MINUTE, 0);
		diaSiguiente.set(Calendar.SECOND, 0);
		diaSiguiente.set(Calendar.MILLISECOND, 0);
		diaSiguiente.add(Calendar.DATE, 1);
		PreparedStatement borrar = c.prepareStatement("delete from t_vis_gen_ranking_proveedores where c_id_operador = ?");
		try {
			borrar.setObject(1, idOperador);
			borrar.executeUpdate();
		} finally {
			borrar.close();
		}
		PreparedStatement insertar = c.prepareStatement("insert into t_vis_gen_ranking_proveedores"
				+ " (c_id_operador, c_fec_hasta, c_posicion, c_cod_comercio, c_cantidad, c_importe)"
				+ " select ?, ?, row_number() over (order by nvl(sum(cast(c_importe as number(15,2))), 0) desc, c_cod_comercio),"
				+ " c_cod_comercio, count(*), nvl(sum(cast(c_importe as number(15,2))), 0)"
				+ " from t_vis_tra_transacciones where nvl(c_anulacion, 'N') <> 'S' and c_timestamp_alta < ?"
				+ " and c_cod_comercio is not null group by c_cod_comercio");
		try {
			insertar.setObject(1, idOperador);
			insertar.setDate(2, fechaHasta);
			insertar.setTimestamp(3, new Timestamp(diaSiguiente.getTimeInMillis()));
			insertar.executeUpdate();
		} finally {
			insertar.close();
		}
	}
}
