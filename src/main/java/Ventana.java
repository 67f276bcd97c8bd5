/*
 * Opens a small window in which the user picks attribute names from a list supplied by the owning
 * DependenciasApplet. Pressing ACEPTAR collects the selected names into an ArrayList, passes them
 * to the owner's calculaCierreAtributo and hides the window.
 */
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class Ventana extends Frame implements ActionListener{
    
    private DependenciasApplet manager;
    private Panel panel;
    private Button botonAceptar;
    Label l;
    private List atributos;

    public Ventana(DependenciasApplet owner){
        
        super();
        
        l = new Label("Introduzca los atributos: ");
        panel = new Panel();
        botonAceptar = new Button("ACEPTAR");
        
        manager = owner;
        atributos=new List(4, true);
        // The list shown is the one the owner returns, so its items come from the owner.
        atributos=owner.getAtributosMultiple();
        
        setSize(200,200);
        setResizable(true);
        
        botonAceptar.addActionListener(this);

        panel.add(l);
        panel.add(atributos);
        panel.add(botonAceptar);
        
        add(panel);
        
        setVisible(true);
    }
    
    public void actionPerformed(ActionEvent event){
        
        Object objeto=event.getSource();
        String etiqueta;
        ArrayList atrib_seleccionados=new ArrayList();
        
        if(objeto instanceof Button){
            Button boton=(Button)objeto;
            etiqueta=boton.getLabel();
            // Only the ACEPTAR button acts. The selection is copied in list order, and an empty
            // selection still calls the owner, with an empty list.
            if(etiqueta.compareTo("ACEPTAR")==0){
                String[] seleccionados=atributos.getSelectedItems();
                for(int i=0;i<seleccionados.length;i++){
                    atrib_seleccionados.add(seleccionados[i]);
                }
                this.manager.calculaCierreAtributo(atrib_seleccionados);
                setVisible(false);
                
            }
        }
        
    }
}//fin Ventana
