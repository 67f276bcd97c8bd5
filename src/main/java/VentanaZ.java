/*
 * Collects subschemas as lists of the attributes selected in the owner's multi-select list, then
 * checks for each functional dependency X→Y whether the decomposition preserves it. ADD and
 * LIMPIAR edit the subesquemas list and redraw its text. The check button starts a set Z at X for
 * each dependency. Each pass over the subschemas R adds to Z what esq.cierreAtributos returns for
 * Z∩R, cut back to R. The dependency is reported preserved once Z contains Y, and not preserved
 * when a whole pass adds nothing; all verdicts accumulate in the one text area.
 */
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.TreeSet;

public class VentanaZ extends Frame implements ActionListener {
    
    private DependenciasApplet manager;
    private Panel panel=new Panel();
    /**
     * One ArrayList of attribute names per ADD press, in selection order; a press with nothing
     * selected stores an empty list.
     */
    private ArrayList subesquemas=new ArrayList();
     
    TextArea mostrarsubesquemas=new TextArea(6,50);
  
    private Button botonAnadir=new Button("ADD Ri");
    private Button botonComprobarZ=new Button("COMPROBAR DESC CON DEPENDENCIAS");
    
    Label l=new Label("Introduzca los atributos de cada  subesquema: ");
    Label ajustar=new Label("                                                                                                                                             ");
  
    Label enunciado=new Label("Introduzca los subesquemas en los que desea descomponer el esquema.");
    Label enunciado2=new Label("Después se comprobará si dicha descomposición preserva las dependencias.");
  
    /**
     * The constructor replaces this List with the owner's getAtributosMultiple() list, so ADD
     * reads the selection made there.
     */
    private List atributos=new List(4, true); //muestra los atributos del esquema.
      
    private Button limpiar=new Button("LIMPIAR"); //borra todo lo introducido hasta el momento.
    
    private Button atras=new Button("ATRAS");
    private ArrayList dependencias;
    
    /**
     * Constructor de la ventana desde donde se introducirán los subesquemas en los que se descompone el esquema.
     */

    public VentanaZ(DependenciasApplet owner, ArrayList dep) {
        manager=owner;
        atributos=owner.getAtributosMultiple();
        dependencias=dep;
        this.setSize(500,400);     
        this.setResizable(true);
        
        botonAnadir.addActionListener(this);
        botonComprobarZ.addActionListener(this); 
        limpiar.addActionListener(this);
        atras.addActionListener(this);
        
        panel.add(enunciado);
        panel.add(enunciado2);
        panel.add(l);
        panel.add(ajustar);
        panel.add(ajustar);
        panel.add(atributos);
        panel.add(botonAnadir);
        panel.add(botonComprobarZ);
        
        panel.add(ajustar);
        
		panel.add(mostrarsubesquemas);	
		
		panel.add(ajustar);
		
		panel.add(limpiar);
		panel.add(atras);
        this.add(panel);
        this.setVisible(true);  
	}

	/**
	 * Lists that are empty are skipped in the text but stay in subesquemas. Names are joined
	 * without separators, e.g. [A,B] and [C] give "{  {AB } {C } }".
	 */
	public String actualizaSubesquemas() {
		 TreeSet aux=new TreeSet();
	     StringBuffer res=new StringBuffer("{ ");
	   
	    for (int i=0; i<this.subesquemas.size(); i++) { 
	    	if (((ArrayList)this.subesquemas.get(i)).size()>0) {
	     		res.append(" {");
	       		

		   		for (int j=0; j<((ArrayList)this.subesquemas.get(i)).size(); j++) {
		   			res.append(((ArrayList)this.subesquemas.get(i)).get(j));
		   		}
		   		res.append(" }");
		   	}
		}
		res.append(" }");	
		
		return res.toString();
	}
	
	/**
	 * Keeps b's order and any repeats in b, e.g. a=[A,C] and b=[C,B,A] give [C,A].
	 */
	public ArrayList Interseccion(ArrayList a, ArrayList b) {
		ArrayList interseccion= new ArrayList();
		
		for (int i=0; i<b.size(); i++) {
 		    if (a.contains((b.get(i)))) {
 		   		interseccion.add(b.get(i));
 		    }
		}
		return interseccion;
		
	}
	
    public void actionPerformed(ActionEvent evento) {   
        Object objeto=evento.getSource();
        // A fresh list per event, so each ADD stores its own subschema and later presses cannot
        // alter it.
        ArrayList atrib_seleccionados=new ArrayList();
        
        if(objeto instanceof Button) { 
            Button boton=(Button)objeto;
            String etiqueta=boton.getLabel();
            
            if (etiqueta.compareTo("ADD Ri")==0) {            	
            	 String []seleccionados=this.atributos.getSelectedItems(); 
            	 for (int i=0; i<seleccionados.length; i++) {
            		 atrib_seleccionados.add(seleccionados[i]);
            	 }
            	 
            	 this.subesquemas.add(atrib_seleccionados);
            	 String resultado=actualizaSubesquemas();
	    		 this.mostrarsubesquemas.setText(resultado);
            }
            
            if (etiqueta.compareTo("LIMPIAR")==0) {
            	this.subesquemas.clear();
            	String resultado=actualizaSubesquemas();
	    		this.mostrarsubesquemas.setText(resultado);
            }
            
            if (etiqueta.compareTo("ATRAS")==0) {
            	this.setVisible(false); 
            }
            
            if (etiqueta.compareTo("COMPROBAR DESC CON DEPENDENCIAS")==0) {
            	
            	 Esquema esq=new Esquema();
            	 ArrayList z=new ArrayList();
            	 ArrayList aux=new ArrayList();
            	 ArrayList antec=new ArrayList();
            	 ArrayList consec=new ArrayList();
            	 
            	 boolean cambia=true;
            	 boolean parar=false;
            	 DependenciaFuncional tmp;
            	 StringBuffer res=new StringBuffer("") ;
            	 int i=0, j;
            	 
            	 // Each dependency is judged on its own Z, while res keeps the verdicts of all
            	 // earlier dependencies.
            	 while (i<this.dependencias.size()) {
            		 aux.clear();
            		 antec.clear();
            		 consec.clear();
            		 z.clear();
            		 cambia=true;
            		 tmp= (DependenciaFuncional)this.dependencias.get(i);
            		 // These are copies, so the clear() calls at the top of the next iteration
            		 // empty only these copies, never the dependency's own lists.
            		 antec=new ArrayList(tmp.obtenerAntecedentes());
            		 consec=new ArrayList(tmp.obtenerConsecuentes());
            		 z.addAll(antec);
            		 
            		 // If Y is already inside X, the dependency is preserved at once and the
            		 // widening loop is skipped.
            		 if (z.containsAll(consec)) {
            			 res.append(new StringBuffer("La dependencia funcional ").append(tmp.imprime()).append(" se preserva\n ").toString());
            			 this.mostrarsubesquemas.setText(res.toString());
            			 cambia=false;
            		 }
            		 
            		 // Z is widened pass after pass over the subschemas, until it contains Y or a
            		 // whole pass leaves it unchanged.
            		 while (cambia) {
            			 // The snapshot lets the end of the pass tell whether Z grew.
            			 TreeSet antes=new TreeSet(z);
            			 boolean preserva=false;
            			 j=0;
            			 // A pass stops at the first subschema after which Z holds all of Y, since
            			 // the answer is then known.
            			 while (j<this.subesquemas.size() && !preserva) {
            				 
            				 aux=Interseccion(z, (ArrayList)this.subesquemas.get(j));
            				 TreeSet resultado=esq.cierreAtributos(dependencias, aux);
            				 aux.addAll(resultado);
            				 aux=Interseccion(aux, (ArrayList)this.subesquemas.get(j));
            				 // z is a list, so repeats can pile up; they do not count as growth,
            				 // because the check below compares by containment.
            				 z.addAll(aux);
            				 if (z.containsAll(consec))	preserva=true;	
            				 j++;
            			 }
            			 // Z gained a new attribute and Y is still missing, so cambia stays true
            			 // and another pass runs; a pass that adds nothing new falls through to
            			 // the NO verdict.
            			 if (!preserva && !antes.containsAll(z)) continue; //Z ha cambiado: otra pasada
	            		 if (!preserva) {
	            			 res.append(new StringBuffer("La dependencia funcional ").append(tmp.imprime()).append(" NO se preserva\n ").toString());
            				 this.mostrarsubesquemas.setText(res.toString());
            				 cambia=false;
            			 }
            			 else {
            				 res.append(new StringBuffer("La dependencia funcional ").append(tmp.imprime()).append(" se preserva\n ").toString());
            				 this.mostrarsubesquemas.setText(res.toString());
            				 cambia=false;
            			 }
            		 } 
            		 // Moves to the next dependency only after the inner loop has written a
            		 // verdict for this one.
            		 i++;
            	 }
            }
        }
    }
}
