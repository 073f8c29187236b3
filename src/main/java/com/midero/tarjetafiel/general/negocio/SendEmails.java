/*
 * Represents one outgoing email record: sender, recipients, subject, body, a retrait counter, a
 * creation timestamp, an enviado marker and the Operador tied to it. Both argument constructors
 * start a record with a null id, retrait 0, the current time and enviado "N". The shorter
 * constructor also leaves cc and ci null. The no-arg constructor leaves every field null, for
 * setters to fill.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.operador.negocio.Operador;

import java.sql.Timestamp;
import java.util.Date;

public class SendEmails implements Negocio {

  private Long idSendEmails;
  private String from;
  private String to;
  private String cc;
  private String ci;
  /**
   * Both argument constructors start this at 0, and no method in this class changes it afterwards.
   */
  private Integer retrait;
  private Timestamp timestamp;
  private String subject;
  private String body;
  /**
   * New records from the argument constructors hold "N". Only setEnviado can change it.
   */
  private String enviado;
  private Operador operador;

  /**
   * Unlike the other constructors, this one leaves retrait, timestamp and enviado null as well.
   */
  public SendEmails() {

  }

  public SendEmails(String from, String to, String cc, String ci, String subject, String body, Operador operador) {
    // The id starts null, and only setIdSendEmails assigns one.
    idSendEmails = null;
    this.from = from;
    this.to = to;
    this.cc = cc;
    this.ci = ci;
    this.subject = subject;
    this.body = body;
    retrait = new Integer(0);
    // Records the construction moment in milliseconds by building the Timestamp from
    // Date.getTime().
    timestamp = new Timestamp(new Date().getTime());
    enviado = "N";
    this.operador = operador;
  }

  /**
   * Repeats the defaults of the seven-argument constructor but forces cc and ci to null. Any
   * change to the defaults has to be made in both constructors.
   */
  public SendEmails(String from, String to, String subject, String body, Operador operador) {
    idSendEmails = null;
    this.from = from;
    this.to = to;
    this.cc = null;
    this.ci = null;
    this.subject = subject;
    this.body = body;
    retrait = new Integer(0);
    timestamp = new Timestamp(new Date().getTime());
    enviado = "N";
    this.operador = operador;
  }

  public boolean enviar() {
    return false;
  }

  public Operador getOperador() {
    return operador;
  }

  public void setOperador(Operador operador) {
    this.operador = operador;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public String getCc() {
    return cc;
  }

  public void setCc(String cc) {
    this.cc = cc;
  }

  public String getCi() {
    return ci;
  }

  public void setCi(String ci) {
    this.ci = ci;
  }

  public String getEnviado() {
    return enviado;
  }

  public void setEnviado(String enviado) {
    this.enviado = enviado;
  }

  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public Long getIdSendEmails() {
    return idSendEmails;
  }

  public void setIdSendEmails(Long idSendEmails) {
    this.idSendEmails = idSendEmails;
  }

  public Integer getRetrait() {
    return retrait;
  }

  public void setRetrait(Integer retrait) {
    this.retrait = retrait;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public Timestamp getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Timestamp timestamp) {
    this.timestamp = timestamp;
  }

  public String getTo() {
    return to;
  }

  public void setTo(String to) {
    this.to = to;
  }

  /**
   * Returns the same value as getIdSendEmails.
   */
  public Long getId() {
    return idSendEmails;
  }

  public String getLabel() {
    return null;
  }

}
