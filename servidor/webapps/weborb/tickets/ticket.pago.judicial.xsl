<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text" encoding="UTF-8"/>
	<xsl:template match="header">
		<xsl:text>Fecha: </xsl:text><xsl:value-of select="fecha"/><xsl:text> </xsl:text><xsl:value-of select="hora"/><xsl:text>&#10;</xsl:text>
		<xsl:if test="operador"><xsl:text>Operador: </xsl:text><xsl:value-of select="operador"/><xsl:text>&#10;</xsl:text></xsl:if>
		<xsl:if test="caja"><xsl:text>Caja: </xsl:text><xsl:value-of select="caja"/><xsl:text>&#10;</xsl:text></xsl:if>
		<xsl:if test="cliente"><xsl:text>Cliente: </xsl:text><xsl:value-of select="cliente"/><xsl:text>&#10;</xsl:text></xsl:if>
		<xsl:if test="dni"><xsl:text>DNI: </xsl:text><xsl:value-of select="dni"/><xsl:text>&#10;</xsl:text></xsl:if>
		<xsl:if test="cuenta"><xsl:text>Cuenta: </xsl:text><xsl:value-of select="cuenta"/><xsl:text>&#10;</xsl:text></xsl:if>
		<xsl:if test="recibo"><xsl:text>Recibo: </xsl:text><xsl:value-of select="recibo"/><xsl:text>&#10;</xsl:text></xsl:if>
		<xsl:for-each select="nroTransaccion"><xsl:text>Transaccion: </xsl:text><xsl:value-of select="."/><xsl:text>&#10;</xsl:text></xsl:for-each>
	</xsl:template>
	<xsl:template match="/ticket">
		<xsl:text>PAGO JUDICIAL&#10;</xsl:text>
		<xsl:apply-templates select="header"/>
		<xsl:text>Abogado: </xsl:text><xsl:value-of select="abogado"/><xsl:text>&#10;</xsl:text>
		<xsl:for-each select="clientes/cliente">
		<xsl:value-of select="id-cliente"/><xsl:text> </xsl:text><xsl:value-of select="nombre-apellido"/><xsl:text> </xsl:text><xsl:value-of select="@total"/><xsl:text>&#10;</xsl:text>
		</xsl:for-each>
		<xsl:text>Efectivo: </xsl:text><xsl:value-of select="clientes/@tEfectivo"/><xsl:text>&#10;</xsl:text>
		<xsl:text>Tickets: </xsl:text><xsl:value-of select="clientes/@tTickets"/><xsl:text>&#10;</xsl:text>
		<xsl:text>Cheques: </xsl:text><xsl:value-of select="clientes/@tCheques"/><xsl:text>&#10;</xsl:text>
		<xsl:text>Depositos: </xsl:text><xsl:value-of select="clientes/@tDepositos"/><xsl:text>&#10;</xsl:text>
		<xsl:text>Total: </xsl:text><xsl:value-of select="clientes/@total"/><xsl:text>&#10;</xsl:text>
	</xsl:template>
</xsl:stylesheet>
